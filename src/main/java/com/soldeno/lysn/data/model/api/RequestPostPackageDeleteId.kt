/*
 * Store request whose packageId starts null and is assigned after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPackageDeleteId : BaseStoreRequest() {
    var packageId: String? = null
}
