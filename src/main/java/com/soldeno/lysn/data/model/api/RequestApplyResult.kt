/*
 * BaseRequest that adds just a moim index to the shared device fields.
 */
package com.soldeno.lysn.data.model.api

class RequestApplyResult(val moimIdx: Long) : BaseRequest() {

}
