/*
 * Request body that carries a single nullable userid field.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSendSignUpEmail(val userid: String?) : BaseRequest(){
}
