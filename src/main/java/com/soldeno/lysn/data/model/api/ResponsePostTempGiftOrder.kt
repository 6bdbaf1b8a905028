/*
 * Adds nothing to BaseStoreResponse and fixes its type parameter to PurchaseInfo.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.store.PurchaseInfo

class ResponsePostTempGiftOrder: BaseStoreResponse<PurchaseInfo>() {
}
