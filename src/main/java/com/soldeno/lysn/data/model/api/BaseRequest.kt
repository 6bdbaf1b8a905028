/*
 * Common base for most requests in this package: each instance copies the current user's
 * certificate key, device and locale data at construction, and toMap turns it into string pairs.
 */
package com.soldeno.lysn.data.model.api

import android.os.Build
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.TimeZone

open class BaseRequest  {
    val osType: Int = 0
    /**
     * Read once from UserInfoManager when the object is built, so later changes to the user's
     * certificate do not reach an existing request.
     */
    val certiKey = UserInfoManager.inst().myUserInfo.certi
    val version: Int? =  AppUtils.getVersionCode()
    val osVersion = Build.VERSION.RELEASE
    val locale = Locale.getDefault().country

    val language = if (Locale.getDefault().language.contains(Locale.CHINESE.language)) {
        com.soldeno.lysn.tools.AppUtils.getChineseLanguageCode()
    } else {
        AppUtils.getDefaultLanguage()
    }

    val country = AppUtils.getCountry()
    val timeZone = TimeZone.getDefault().id
    val deviceModel = Build.MODEL
    val deviceKey = AppUtils.getDeviceKey()
    var deviceToken: String? = AppUtils.deviceToken
    val appGroup = "PLAYM"


    /**
     * Round-trips the object through Gson JSON, so fields declared in subclasses end up in the map
     * too.
     */
    fun toMap() : Map<String, String> {
        val hashMapType = object : TypeToken<HashMap<String, String>>(){}
        return ApiClient.gson.fromJson(ApiClient.gson.toJson(this), hashMapType.type)
    }

}
