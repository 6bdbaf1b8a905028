package com.soldeno.lysn.data.model.api

/* 인증번호 확인 api */
class RequestGetConfirmCerti(val userid: String?, val confirmKey: String?) : BaseRequest()
