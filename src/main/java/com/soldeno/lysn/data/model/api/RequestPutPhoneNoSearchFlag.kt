/*
 * Request body carrying a single Boolean flag and no other fields.
 */
package com.soldeno.lysn.data.model.api

class RequestPutPhoneNoSearchFlag(
    val flag: Boolean,
): BaseRequest()
