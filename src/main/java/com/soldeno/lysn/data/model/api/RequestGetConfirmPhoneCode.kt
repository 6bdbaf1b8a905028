package com.soldeno.lysn.data.model.api

/* 인증번호 확인 api */
/**
 * @param userid 필요시에만 추가된다.
 */
class RequestGetConfirmPhoneCode(val certiNo: String?, val phoneNo: String?, val userid : String? = null) : BaseRequest()
