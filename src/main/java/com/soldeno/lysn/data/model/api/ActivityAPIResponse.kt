/*
 * Response model for activity queries, adding user, request-message, moim activity, recommendation
 * and open-chat activity fields to BaseResponse.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.MoimActivityInfo
import com.soldeno.lysn.domains.OpenChatActivityInfo
import com.soldeno.lysn.userobject.UserInfo

open class ActivityAPIResponse : BaseResponse() {
    /**
     * Every field defaults to null and stays null until set, so callers must null-check each one.
     */
    var userInfoList: List<UserInfo>? = null
    var requestMsgs: Map<String, String>? = null
    var userIdxList: List<String>? = null
    var moimActivityList: List<MoimActivityInfo>? = null
    var recommendList: List<MoimActivityInfo>? = null
    var openChatActivityList: List<OpenChatActivityInfo>? = null
}
