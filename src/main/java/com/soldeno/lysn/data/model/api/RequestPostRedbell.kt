/*
 * Report request carrying only an optional, nullable description string.
 */
package com.soldeno.lysn.data.model.api

class RequestPostRedbell(val description: String?) : BaseRequest()
