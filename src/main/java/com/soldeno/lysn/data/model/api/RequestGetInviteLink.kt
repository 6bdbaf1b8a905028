/*
 * Request carrying one required, non-null user index and nothing else.
 */
package com.soldeno.lysn.data.model.api

class RequestGetInviteLink(val useridx: String) : BaseRequest() {

}
