/*
 * Request carrying only a nullable field name on top of BaseRequest.
 */
package com.soldeno.lysn.data.model.api

class RequestGetCheckOptionProfile(val fieldName: String?) : BaseRequest()
