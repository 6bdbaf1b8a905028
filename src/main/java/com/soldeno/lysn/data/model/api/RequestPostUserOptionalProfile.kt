/*
 * Request body naming one profile field and a value for it, both nullable strings.
 */
package com.soldeno.lysn.data.model.api

class RequestPostUserOptionalProfile(fieldName: String?, fieldValue: String?) : BaseRequest() {
    val fieldName: String?
    val fieldValue: String?

    init {
        this.fieldName = fieldName
        this.fieldValue = fieldValue
    }
}
