/*
 * Request body wrapping a nullable list of string-to-string contact maps, passed through
 * unchanged.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSyncContact(contactList: List<Map<String, String>>?) : BaseRequest() {
    val contactList: List<Map<String, String>>?

    init {
        this.contactList = contactList
    }
}
