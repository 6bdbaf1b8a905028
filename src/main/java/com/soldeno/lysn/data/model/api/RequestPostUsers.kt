/*
 * Request body holding a mutable, nullable list of user index strings.
 */
package com.soldeno.lysn.data.model.api

class RequestPostUsers(usersidx: List<String>?) : BaseRequest() {
    var usersidx: List<String>?

    init {
        this.usersidx = usersidx
    }
}
