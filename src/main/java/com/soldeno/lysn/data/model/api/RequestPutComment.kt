package com.soldeno.lysn.data.model.api

/**
 * @param description
 * 코멘트 메시지 내용
 * @param emoticon
 * 이모티콘
 * @param attachFile
 * 첨부파일 정보
 * @param commentUserTag
 * 코멘트 유저 태그
 */
class RequestPutComment(
    val useridx: String,
    val description: String?,
    var emoticon: String? = null,
    var attachFile: String? = null,
    var commentUserTag: String? = null,
    var secretFlag: Int? = null,
) : BaseRequest() {
}
