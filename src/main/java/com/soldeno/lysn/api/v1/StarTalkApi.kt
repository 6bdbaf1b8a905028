/*
 * Declares the Retrofit calls for star talk features. GET calls take query maps and POST or PUT
 * calls send a JSON body. Each call returns its own response type, so callers must pick callbacks
 * matching those types. Ban words live under /api/v1/banWords rather than under starTalk.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.RequestPostCheckStarTalkChatCkey
import com.soldeno.lysn.data.model.api.RequestPostSaveStarTalk
import com.soldeno.lysn.data.model.api.RequestPostStarTalkReplyList
import com.soldeno.lysn.data.model.api.RequestPostStarTalkReplyRedbell
import com.soldeno.lysn.data.model.api.RequestPutTeamRoomProfile
import com.soldeno.lysn.data.model.api.ResponseGetBanWordsInfo
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkList
import com.soldeno.lysn.data.model.api.ResponsePostCheckStarTalkChatCkey
import com.soldeno.lysn.data.model.api.ResponsePostSaveStarTalk
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyList
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyRedbell
import com.soldeno.lysn.data.model.api.ResponsePutTeamRoomProfile
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface StarTalkApi {

    /**
     * Only this call has a default query map, built from a new BaseRequest each time params is
     * left out.
     */
    @GET("/api/v1/banWords/info/")
    fun getBanWords(@QueryMap params: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetBanWordsInfo>

    @POST("/api/v1/starTalk/starTalkReplyList/")
    fun postStarTalkReplyList(@Body request: RequestPostStarTalkReplyList): Call<ResponsePostStarTalkReplyList>

    /**
     * This is the only PUT here; the request object is sent as its body.
     */
    @PUT("/api/v1/starTalk/teamRoomProfile/")
    fun putTeamRoomProfile(@Body request: RequestPutTeamRoomProfile): Call<ResponsePutTeamRoomProfile>

    /**
     * The caller must supply the full query map; there is no default.
     */
    @GET("/api/v1/starTalk/confirmStarUser/")
    fun getConfirmStarUser(@QueryMap params: Map<String, String>): Call<ResponseGetConfirmStarUser>

    @POST("/api/v1/starTalk/starTalkReplyRedbell/")
    fun postStarTalkReplyRedbell(@Body request: RequestPostStarTalkReplyRedbell): Call<ResponsePostStarTalkReplyRedbell>

    @POST("/api/v1/starTalk/saveStarTalk/")
    fun postSaveStarTalk(@Body request: RequestPostSaveStarTalk): Call<ResponsePostSaveStarTalk>

    @POST("/api/v1/starTalk/checkStarTalkChatCkey/")
    fun postCheckStarTalkChatCkey(@Body request: RequestPostCheckStarTalkChatCkey): Call<ResponsePostCheckStarTalkChatCkey>

    /**
     * Like getConfirmStarUser, this call has no default map, so an empty map sends no query
     * parameters.
     */
    @GET("/api/v1/starTalk/starTalkList/")
    fun getStarTalkList(@QueryMap params: Map<String, String>): Call<ResponseGetStarTalkList>
}
