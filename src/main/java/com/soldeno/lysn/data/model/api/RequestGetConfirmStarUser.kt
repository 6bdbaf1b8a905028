/*
 * Request with one optional team user index, which is null unless passed in.
 */
package com.soldeno.lysn.data.model.api

class RequestGetConfirmStarUser(val team_useridx: String? = null) : BaseRequest() {
}
