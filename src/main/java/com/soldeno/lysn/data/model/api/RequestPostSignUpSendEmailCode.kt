/*
 * Request body carrying a single nullable email field.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignUpSendEmailCode(val email: String?) : BaseRequest() {
}
