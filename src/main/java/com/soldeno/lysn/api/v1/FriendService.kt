/*
 * Declares the Retrofit endpoints of the v1 API for the signed-in user's settings and profile,
 * user search and creation, contact upload, friend lists, friend-request actions and a few utility
 * calls. Retrofit builds the implementation at runtime, and each method only returns a Call, so
 * nothing is sent until the caller runs execute() or enqueue() on it. GET methods send a string
 * map as query parameters, and many default to a fresh BaseRequest().toMap(). POST and PUT methods
 * send a typed request object as the body, serialized by the Retrofit instance's converter, and a
 * {useridx} segment is filled from a String argument.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.RequestPostAcceptFriendRequested
import com.soldeno.lysn.data.model.api.RequestPostBlockFriends
import com.soldeno.lysn.data.model.api.RequestPostCancelFriendRequest
import com.soldeno.lysn.data.model.api.RequestPostDecrypt
import com.soldeno.lysn.data.model.api.RequestPostDropOut
import com.soldeno.lysn.data.model.api.RequestPostEncrypt
import com.soldeno.lysn.data.model.api.RequestPostFavoriteFriends
import com.soldeno.lysn.data.model.api.RequestPostFriends
import com.soldeno.lysn.data.model.api.RequestPostInviteName
import com.soldeno.lysn.data.model.api.RequestPostMyUserid
import com.soldeno.lysn.data.model.api.RequestPostNewFriends
import com.soldeno.lysn.data.model.api.RequestPostPhoneBookUsers
import com.soldeno.lysn.data.model.api.RequestPostRejectFriendRequested
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromMoim
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromNormal
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromRoom
import com.soldeno.lysn.data.model.api.RequestPostSyncContact
import com.soldeno.lysn.data.model.api.RequestPostUsers
import com.soldeno.lysn.data.model.api.RequestPutAutoReqFriendFlag
import com.soldeno.lysn.data.model.api.RequestPutDeviceToken
import com.soldeno.lysn.data.model.api.RequestPutFriendsName
import com.soldeno.lysn.data.model.api.RequestPutMyUserProfile
import com.soldeno.lysn.data.model.api.RequestPutPhoneNoSearchFlag
import com.soldeno.lysn.data.model.api.ResponseGetActivities
import com.soldeno.lysn.data.model.api.ResponseGetAdmins
import com.soldeno.lysn.data.model.api.ResponseGetBubble
import com.soldeno.lysn.data.model.api.ResponseGetCheckIos
import com.soldeno.lysn.data.model.api.ResponseGetFriendRequestList
import com.soldeno.lysn.data.model.api.ResponseGetFriendRequestedList
import com.soldeno.lysn.data.model.api.ResponseGetMyUser
import com.soldeno.lysn.data.model.api.ResponseGetMyUserBgImages
import com.soldeno.lysn.data.model.api.ResponseGetSearchUsers
import com.soldeno.lysn.data.model.api.ResponsePostAcceptFriendRequested
import com.soldeno.lysn.data.model.api.ResponsePostBlockFriends
import com.soldeno.lysn.data.model.api.ResponsePostCancelFriendRequest
import com.soldeno.lysn.data.model.api.ResponsePostDecrypt
import com.soldeno.lysn.data.model.api.ResponsePostDropOut
import com.soldeno.lysn.data.model.api.ResponsePostEncrypt
import com.soldeno.lysn.data.model.api.ResponsePostFavoriteFriends
import com.soldeno.lysn.data.model.api.ResponsePostFriends
import com.soldeno.lysn.data.model.api.ResponsePostInviteName
import com.soldeno.lysn.data.model.api.ResponsePostMyUserid
import com.soldeno.lysn.data.model.api.ResponsePostNewFriends
import com.soldeno.lysn.data.model.api.ResponsePostPhoneBookUsers
import com.soldeno.lysn.data.model.api.ResponsePostRejectFriendRequested
import com.soldeno.lysn.data.model.api.ResponsePostRequestFriend
import com.soldeno.lysn.data.model.api.ResponsePostSyncContact
import com.soldeno.lysn.data.model.api.ResponsePostUsers
import com.soldeno.lysn.data.model.api.ResponsePutAutoReqFriendFlag
import com.soldeno.lysn.data.model.api.ResponsePutDeviceToken
import com.soldeno.lysn.data.model.api.ResponsePutFriendsName
import com.soldeno.lysn.data.model.api.ResponsePutMyUserProfile
import com.soldeno.lysn.data.model.api.ResponsePutPhoneNoSearchFlag
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every route begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has.
 */
interface FriendService {

    /**
     * No default map is given here, so callers build the query parameters themselves; an empty map
     * sends no query string.
     */
    @GET("/api/v1/checkIos/")
    fun getCheckIos(@QueryMap requestBaseModel: Map<String, String>): Call<ResponseGetCheckIos>

    /**
     * A Kotlin default argument is evaluated on each call, so every request gets a newly built
     * BaseRequest map rather than one shared instance.
     */
    @GET("/api/v1/users/bubble/")
    fun getBubble(@QueryMap requestBaseModel: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetBubble>

    @PUT("/api/v1/myUser/phoneNoSearchFlag/")
    fun updatePhoneNoSearchFlag(@Body requestPutPhoneNoSearchFlag: RequestPutPhoneNoSearchFlag): Call<ResponsePutPhoneNoSearchFlag>

    @PUT("/api/v1/myUser/autoReqFriendFlag/")
    fun updateAutoReqFriendFlag(@Body requestPutAutoReqFriendFlag: RequestPutAutoReqFriendFlag): Call<ResponsePutAutoReqFriendFlag>

    @GET("/api/v1/myUser/activities/")
    fun getMyActivities(@QueryMap requestMyActivities: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetActivities>

    /**
     * userIdx replaces {useridx} and is URL-encoded by Retrofit because encoded is not set; the
     * query default is the same one getMyActivities uses.
     */
    @GET("/api/v1/users/{useridx}/activities/")
    fun getActivities(@Path("useridx") userIdx: String, @QueryMap requestUserActivities: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetActivities>

    @PUT("/api/v1/myUser/deviceToken/")
    fun updateDeviceToken(@Body requestPutDeviceToken: RequestPutDeviceToken): Call<ResponsePutDeviceToken>

    @POST("/api/v1/phoneBookUsers/")
    fun uploadPhoneBookUsers(@Body requestPostPhoneBookUsers: RequestPostPhoneBookUsers): Call<ResponsePostPhoneBookUsers>

    @POST("/api/v1/myUser/syncContact/")
    fun syncContact(@Body requestSyncContact: RequestPostSyncContact): Call<ResponsePostSyncContact>

    @PUT("/api/v1/myUser/profile/")
    fun updateMyUserProfile(@Body requestPutMyUserProfile: RequestPutMyUserProfile): Call<ResponsePutMyUserProfile>

    /**
     * The friend is chosen by useridx in the URL, while the RequestPutFriendsName body carries the
     * update, so both must refer to the same user.
     */
    @PUT("/api/v1/friends/{useridx}/name/")
    fun updateFriendsName(@Path("useridx") userIdx: String, @Body requestPutFriendsName: RequestPutFriendsName): Call<ResponsePutFriendsName>

    /**
     * Unlike getMyActivities, this has no default map, so each caller decides what query
     * parameters go with the user fetch.
     */
    @GET("/api/v1/myUser/")
    fun getMyUser(@QueryMap requestGetMyUser: Map<String, String>): Call<ResponseGetMyUser>

    @POST("/api/v1/myUser/inviteName/")
    fun postInviteName(@Body requestPostInviteName: RequestPostInviteName): Call<ResponsePostInviteName>

    @GET("/api/v1/searchUsers/")
    fun searchUsers(@QueryMap requestGetSearchUsers: Map<String, String>): Call<ResponseGetSearchUsers>

    @POST("/api/v1/users/")
    fun createUsers(@Body requestPostUsers: RequestPostUsers): Call<ResponsePostUsers>

    @POST("/api/v1/myUser/userid/")
    fun setMyUserid(@Body requestPostMyUserid: RequestPostMyUserid): Call<ResponsePostMyUserid>

    @POST("/api/v1/friends/")
    fun addFriends(@Body requestPostFriends: RequestPostFriends): Call<ResponsePostFriends>

    /**
     * Both favoriteFriends and blockFriends take the target in the path. blockFriends names its
     * body parameter requestPostFriends, but its type is RequestPostBlockFriends, and only the
     * object passed decides what is serialized.
     */
    @POST("/api/v1/favoriteFriends/{useridx}/")
    fun favoriteFriends(@Path("useridx") userIdx: String, @Body requestPostFavoriteFriends: RequestPostFavoriteFriends): Call<ResponsePostFavoriteFriends>

    @POST("/api/v1/blockFriends/{useridx}/")
    fun blockFriends(@Path("useridx") userIdx: String, @Body requestPostFriends: RequestPostBlockFriends): Call<ResponsePostBlockFriends>

    /**
     * getFriendRequestList has a default query map and getFriendRequestedList below does not, so
     * the two list calls differ in what a caller must pass.
     */
    @GET("/api/v1/friendRequestList/")
    fun getFriendRequestList(@QueryMap requestBaseModel: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetFriendRequestList>

    @GET("/api/v1/friendRequestedList/")
    fun getFriendRequestedList(@QueryMap requestBaseModel: Map<String, String>): Call<ResponseGetFriendRequestedList>

    @POST("/api/v1/newFriends/")
    fun requestNewFriends(@Body requestPostNewFriends: RequestPostNewFriends): Call<ResponsePostNewFriends>

    /**
     * requestFriendFromNormal, requestFriendFromMoim and requestFriendFromRoom all post to the
     * same requestFriend route and share ResponsePostRequestFriend. Only the body class differs,
     * so the request object chosen is the sole thing on the wire that separates the variants.
     */
    @POST("/api/v1/requestFriend/")
    fun requestFriendFromNormal(@Body requestPostRequestFriendFromNormal: RequestPostRequestFriendFromNormal): Call<ResponsePostRequestFriend>

    @POST("/api/v1/requestFriend/")
    fun requestFriendFromMoim(@Body requestPostRequestFriendFromMoim: RequestPostRequestFriendFromMoim): Call<ResponsePostRequestFriend>

    @POST("/api/v1/requestFriend/")
    fun requestFriendFromRoom(@Body requestPostRequestFriendFromRoom: RequestPostRequestFriendFromRoom): Call<ResponsePostRequestFriend>

    /**
     * Accept, reject and cancel each have their own route and request/response pair, so the action
     * is picked by which method is called, not by a field in a shared body.
     */
    @POST("/api/v1/acceptFriendRequested/")
    fun acceptFriendRequested(@Body requestPostAcceptFriendRequested: RequestPostAcceptFriendRequested): Call<ResponsePostAcceptFriendRequested>

    @POST("/api/v1/rejectFriendRequested/")
    fun rejectFriendRequested(@Body requestPostRejectFriendRequested: RequestPostRejectFriendRequested): Call<ResponsePostRejectFriendRequested>

    @POST("/api/v1/cancelFriendRequest/")
    fun cancelFriendRequest(@Body requestPostCancelFriendRequest: RequestPostCancelFriendRequest): Call<ResponsePostCancelFriendRequest>

    /**
     * getMyUserBgImages and getAdmins fall back to a fresh BaseRequest map, like the other GETs
     * with defaults.
     */
    @GET("/api/v1/myUser/bgImages/")
    fun getMyUserBgImages(@QueryMap requestGetMyUserBgImages: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetMyUserBgImages>

    @GET("/api/v1/admins/")
    fun getAdmins(@QueryMap requestGetAdmin: Map<String, String> = BaseRequest().toMap()): Call<ResponseGetAdmins>

    /**
     * encrypt and decrypt send the request object to the server and return the result in the
     * response, so each one costs a network round trip.
     */
    @POST("/api/v1/encrypt/")
    fun encrypt(@Body requestPostEncrypt: RequestPostEncrypt): Call<ResponsePostEncrypt>

    @POST("/api/v1/decrypt/")
    fun decrypt(@Body requestPostDecrypt: RequestPostDecrypt): Call<ResponsePostDecrypt>

    /**
     * Like every method here, dropOut only builds a Call and has no effect on the server until it
     * is executed or enqueued.
     */
    @POST("/api/v1/dropOut/")
    fun dropOut(@Body requestPostDropOut: RequestPostDropOut): Call<ResponsePostDropOut>
}
