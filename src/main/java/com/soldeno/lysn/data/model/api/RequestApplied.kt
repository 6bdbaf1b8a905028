/*
 * BaseRequest carrying only a moim index, plus all shared device fields.
 */
package com.soldeno.lysn.data.model.api

class RequestApplied(val moimIdx : Long) : BaseRequest()
