package com.soldeno.lysn.data.model.api

/**
 * Both paging values are optional and can be set after construction.
 */
class RequestGetPostUserCheck (
    var cursor : Long? = null, //다음 게시물 목록을 가져오 위한 커서값
    var count: Int? = null    //게시물 목록 Count
    ) : BaseRequest() {

}
