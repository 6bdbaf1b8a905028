/*
 * Request carrying a single nullable search user index and nothing more.
 */
package com.soldeno.lysn.data.model.api

class RequestGetCheckIos(val searchUserIndex: String?) : BaseRequest()
