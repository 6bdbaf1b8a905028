package com.soldeno.lysn.data.model.api

/**
 *
 * @param ageStatus
 * 0 : 미설정, 1 : 성년자, 2 : 미성년자
 */
class RequestPutAgeStatus(
    val ageStatus: Int,
    val protectorName: String? = null,
    val protectorEmail: String? = null,
): BaseRequest() {
}
