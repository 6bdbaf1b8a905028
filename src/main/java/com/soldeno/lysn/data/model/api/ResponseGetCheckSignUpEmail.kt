/*
 * Subclass of BaseResponse that declares no fields of its own.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetCheckSignUpEmail : BaseResponse()
