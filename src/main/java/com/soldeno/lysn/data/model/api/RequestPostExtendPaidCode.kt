/*
 * Request body carrying the paid code to extend, keyed by paidCode.
 */
package com.soldeno.lysn.data.model.api

class RequestPostExtendPaidCode(
    val paidCode: String
) : BaseRequest()
