/*
 * Request body for a moim, holding its settings and the caller's profile fields. Every field is
 * mutable. useridx is not a constructor parameter; it is read from UserInfoManager when the object
 * is built.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfoManager

class RequestPostMoim(
    name: String,
    description: String? = null,
    type: Int,
    detailViewFlag: Int,
    confirmFlag: Int,
    moimProfileImg: String? = null,
    moimProfileThumbImg: String? = null,
    nickname: String? = null,
    profileMessage: String? = null,
    profileImg: String? = null,
    profileThumbImg: String? = null,
    profileBgImg: String? = null,
    activeOpenFlag: Int? = null,
    addFriendFlag: Int? = null
): BaseRequest() {
    var name = name
    var description = description
    /**
     * type, detailViewFlag and confirmFlag are required Ints with no defaults, unlike the nullable
     * profile options below.
     */
    var type = type
    var detailViewFlag = detailViewFlag
    var confirmFlag = confirmFlag
    var moimProfileImg:String? = moimProfileImg
    var moimProfileThumbImg:String? = moimProfileThumbImg
    var nickname:String? = nickname
    var profileMessage:String? = profileMessage
    var profileImg:String? = profileImg
    var profileThumbImg:String? = profileThumbImg
    var profileBgImg:String? = profileBgImg
    var activeOpenFlag:Int? = activeOpenFlag
    var addFriendFlag:Int? = addFriendFlag
    /**
     * Read once at construction, so later changes in UserInfoManager are not picked up; assign
     * useridx directly to send a different value.
     */
    var useridx = UserInfoManager.inst().getMyUserIdx()
}
