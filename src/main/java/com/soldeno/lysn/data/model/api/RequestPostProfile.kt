/*
 * Request carrying the user index list as one single string.
 */
package com.soldeno.lysn.data.model.api

class RequestPostProfile(val useridxList: String) : BaseRequest()
