/*
 * fieldList is a constructor val that defaults to null when omitted.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetOptionalProfile(val fieldList: ArrayList<String>? = null) : BaseResponse()
