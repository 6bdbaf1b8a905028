/*
 * Specializes BaseStoreResponse with PackageItemInfo as its type argument and declares nothing
 * further.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.PackageItemInfo

class ResponsePostGetPackageItemInfo : BaseStoreResponse<PackageItemInfo>() {
}
