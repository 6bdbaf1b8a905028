/*
 * Specializes BaseStoreResponse with PurchaseInfo as its type argument and adds nothing else.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.store.PurchaseInfo

class ResponsePostConfirmOrder : BaseStoreResponse<PurchaseInfo>() {
}
