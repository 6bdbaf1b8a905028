/*
 * All three profile values are constructor parameters and may be null.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostUserOptionalProfile(var gender: String?, var birthday: String?, var region: String?) : BaseResponse()
