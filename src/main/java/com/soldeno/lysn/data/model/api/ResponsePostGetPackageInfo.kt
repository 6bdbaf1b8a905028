/*
 * Specializes BaseStoreResponse with PackageInfo as its type argument and adds no members.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.PackageInfo

class ResponsePostGetPackageInfo : BaseStoreResponse<PackageInfo>() {
}
