/*
 * Request body wrapping a nullable searchId that is fixed at construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostMyUserid(searchId:String?):BaseRequest() {
    val searchId=searchId
}
