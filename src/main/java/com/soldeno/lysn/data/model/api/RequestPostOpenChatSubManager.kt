/*
 * Request carrying a nullable list of candidate strings for sub managers.
 */
package com.soldeno.lysn.data.model.api

class RequestPostOpenChatSubManager(val candidates: List<String>?) : BaseRequest()
