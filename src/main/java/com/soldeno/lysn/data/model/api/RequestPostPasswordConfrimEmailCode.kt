/*
 * Request carrying an email and the emailed code to confirm.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPasswordConfrimEmailCode(val email: String, val emailCode: String) : BaseRequest()
