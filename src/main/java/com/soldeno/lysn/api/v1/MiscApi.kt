/*
 * Declares Retrofit calls for server time and more menus.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.ResponseGetMoreMenus
import com.soldeno.lysn.data.model.api.ResponseGetServerTime
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MiscApi {
    /**
     * Leaving out params sends the fields of a new BaseRequest.
     */
    @GET("/api/v1/serverTime/")
    fun getServerTime(@QueryMap params: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetServerTime>

    @GET("/api/v1/moreMenus/")
    fun getMoreMenus(@QueryMap params: Map<String, String>): Call<ResponseGetMoreMenus>
}
