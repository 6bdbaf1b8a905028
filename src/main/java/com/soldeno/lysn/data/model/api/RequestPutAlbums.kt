package com.soldeno.lysn.data.model.api

/**
 * @param albumList
 * 정렬할 앨범 빌드번호 리스트
 */
class RequestPutAlbums(
    val albumList: List<Long>,
) : BaseRequest() {
}
