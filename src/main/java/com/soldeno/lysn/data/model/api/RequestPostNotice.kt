/*
 * Request body with a required useridx and postType, plus an optional homeNoticeFlag that defaults
 * to null.
 */
package com.soldeno.lysn.data.model.api

class RequestPostNotice(
    useridx: String,
    postType: Int,
    homeNoticeFlag: Int? = null,
) : BaseRequest() {
    val useridx = useridx
    var postType = postType
    var homeNoticeFlag: Int? = homeNoticeFlag
}
