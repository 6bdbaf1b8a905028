/*
 * Request pairing a nullable user id with a nullable confirm key.
 */
package com.soldeno.lysn.data.model.api

class RequestGetCheckSignUpEmail(val userid: String?, val confirmKey: String?) : BaseRequest() {
}
