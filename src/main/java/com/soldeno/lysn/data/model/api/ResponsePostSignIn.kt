/*
 * Holds the sign-in result as nullable, mutable properties on top of BaseResponse; the class is
 * open so ResponsePostSignUp can reuse the same shape.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.AppVersionInfo
import com.soldeno.lysn.domains.IOTSettingInfo
import com.soldeno.lysn.domains.InviteMsgInfo
import com.soldeno.lysn.domains.NoticeInfo
import com.soldeno.lysn.domains.SettingsInfo
import com.soldeno.lysn.file.FileBoxSetting
import com.soldeno.lysn.userobject.UserInfo

open class ResponsePostSignIn : BaseResponse() {
    var myUserInfo: UserInfo? = null
    var userInfoList: List<UserInfo>? = null
    var settings: SettingsInfo? = null
    var appVersion: AppVersionInfo? = null
    var notice: NoticeInfo? = null
    var inviteMsg: InviteMsgInfo? = null
    var banWordsVersion: Int? = null
    var banWordsUrl: String? = null
    var fileBoxSetting: FileBoxSetting? = null
    var xApiKey: String? = null
    var iotSettingList: MutableList<IOTSettingInfo>? = null
    /**
     * This is a nullable Boolean, so callers must treat absent, true and false as three separate
     * states.
     */
    var isProtectorInfoRequired : Boolean? = null
}
