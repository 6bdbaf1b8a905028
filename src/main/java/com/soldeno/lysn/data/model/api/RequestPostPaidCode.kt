/*
 * Request carrying a single required, non-null paid code string.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPaidCode(val paidCode: String) : BaseRequest()
