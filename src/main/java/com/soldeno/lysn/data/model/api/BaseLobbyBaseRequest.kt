/*
 * Request base that snapshots device, locale and app fields when an instance is built and flattens
 * them into a string map; unlike BaseRequest it sends no certificate key or device token.
 */
package com.soldeno.lysn.data.model.api

import android.os.Build
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.api.v1.ApiClient
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.TimeZone

open class BaseLobbyBaseRequest {
    val osType: Int = 0
    val version: Int? =  AppUtils.getVersionCode()
    val osVersion = Build.VERSION.RELEASE
    val locale = Locale.getDefault().country

    /**
     * Chinese locales get their code from the tools AppUtils helper; every other language uses
     * getDefaultLanguage().
     */
    val language = if (Locale.getDefault().language.contains(Locale.CHINESE.language)) {
        com.soldeno.lysn.tools.AppUtils.getChineseLanguageCode()
    } else {
        AppUtils.getDefaultLanguage()
    }

    val country = AppUtils.getCountry()
    val timeZone = TimeZone.getDefault().id
    val deviceModel = Build.MODEL
    val deviceKey = AppUtils.getDeviceKey()

    val appGroup = "PLAYM"



    fun toMap() : Map<String, String> {
        val hashMapType = object :
            TypeToken<HashMap<String, String>>(){}
        return ApiClient.gson.fromJson(ApiClient.gson.toJson(this), hashMapType.type)
    }
}
