package com.soldeno.lysn.data.model.api

/**
 *
 * @param useridx
 * Moim 생성자 유저 고유번호
 * @param name
 * Moim 이름
 * @param description
 * null 가능 null 이면 전달 안함
 * Moim 설명
 * @param type
 * 1 : public
 * 2 : private
 * @param confirmFlag
 * moim 가입시 가입 승인 여부
 * 1 : 자동가입
 * 2 : 수동 가입(관리자에게 승인요청)
 * @param moimProfileImg
 * null 가능 null 이면 전달 안함
 * moim 대표 사진
 * @param moimProfileThumbImg
 * null 가능 null 이면 전달 안함
 * moim 대표 사진
 */
class RequestPutMoim(
    var useridx: String,
    var name: String,
    var description:String? = null,
    var type:Int,
    var confirmFlag: Int,
    var moimProfileImg: String? = null,
    var moimProfileThumbImg: String? = null,
): BaseRequest() {
}
