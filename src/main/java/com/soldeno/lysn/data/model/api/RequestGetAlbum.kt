/*
 * Adds an optional auth type string, null by default, to the shared fields.
 */
package com.soldeno.lysn.data.model.api

class RequestGetAlbum(val authType : String? = null): BaseRequest() {
}
