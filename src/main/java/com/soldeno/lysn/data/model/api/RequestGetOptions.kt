/*
 * Request carrying one required options string and nothing else.
 */
package com.soldeno.lysn.data.model.api

class RequestGetOptions(val options: String) : BaseRequest() {

}
