/*
 * Request body carrying the paid code for a user extension.
 */
package com.soldeno.lysn.data.model.api

class RequestPostExtendPaidUser(
    val paidCode: String
) : BaseRequest()
