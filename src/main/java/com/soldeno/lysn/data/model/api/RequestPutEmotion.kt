package com.soldeno.lysn.data.model.api

/**
 * @param useridx
 * 유저 고유번호
 * @param emotionType
 * 이모션 타입
 * 1 : 화남
 * 2 : 슬픔
 * 3 : 즐거움
 * 4 : 기쁨
 * 5 : 놀람
 */
class RequestPutEmotion(
    val useridx: String,
    val emotionType: Int,
) : BaseRequest() {
}
