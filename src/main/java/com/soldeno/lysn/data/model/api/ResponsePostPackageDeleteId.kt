/*
 * Specializes BaseStoreResponse with String as its type argument and adds no members of its own.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostPackageDeleteId : BaseStoreResponse<String>() {
}
