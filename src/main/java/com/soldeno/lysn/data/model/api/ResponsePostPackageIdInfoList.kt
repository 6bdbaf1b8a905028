/*
 * Specializes BaseStoreResponse with a List of AvailablePackageInfo as its type argument and has
 * an empty body.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.AvailablePackageInfo

class ResponsePostPackageIdInfoList : BaseStoreResponse<List<AvailablePackageInfo>>() {
}
