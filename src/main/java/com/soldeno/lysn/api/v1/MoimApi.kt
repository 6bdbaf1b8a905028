/*
 * Declares the Retrofit endpoints for the moim backend. They cover a user's moims and alarms,
 * members and managers, paid members and codes, join applications and barcode steps, invitations,
 * settings and policies, posts, albums and files, calendars and menus. At call time Retrofit fills
 * each {placeholder} from a @Path argument, builds the query string from the @QueryMap map, and
 * converts the @Body object with whatever converter its Retrofit instance was built with. Calling
 * a method sends nothing; the returned Call must be executed or enqueued exactly once, and a retry
 * needs clone() or a new call. Every GET here takes a query map, and every POST, PUT and DELETE
 * takes a body.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.data.model.api.RequestDelete
import com.soldeno.lysn.data.model.api.RequestDeleteAlbum
import com.soldeno.lysn.data.model.api.RequestDeleteAlbumFile
import com.soldeno.lysn.data.model.api.RequestDeleteAlbumFiles
import com.soldeno.lysn.data.model.api.RequestDeleteCalendar
import com.soldeno.lysn.data.model.api.RequestDeleteManagers
import com.soldeno.lysn.data.model.api.RequestDeleteMenu
import com.soldeno.lysn.data.model.api.RequestDeleteMoim
import com.soldeno.lysn.data.model.api.RequestDeletePaidUser
import com.soldeno.lysn.data.model.api.RequestDeleteVotes
import com.soldeno.lysn.data.model.api.RequestMenuFavorite
import com.soldeno.lysn.data.model.api.RequestPostAlbum
import com.soldeno.lysn.data.model.api.RequestPostAlbumFiles
import com.soldeno.lysn.data.model.api.RequestPostApply
import com.soldeno.lysn.data.model.api.RequestPostCalendar
import com.soldeno.lysn.data.model.api.RequestPostCalendarDetail
import com.soldeno.lysn.data.model.api.RequestPostExtendPaidCode
import com.soldeno.lysn.data.model.api.RequestPostExtendPaidUser
import com.soldeno.lysn.data.model.api.RequestPostInvite
import com.soldeno.lysn.data.model.api.RequestPostJoinBarCodeCheck
import com.soldeno.lysn.data.model.api.RequestPostJoinBarCodeFinish
import com.soldeno.lysn.data.model.api.RequestPostJoinMoim
import com.soldeno.lysn.data.model.api.RequestPostLeaveRequest
import com.soldeno.lysn.data.model.api.RequestPostManagers
import com.soldeno.lysn.data.model.api.RequestPostMenu
import com.soldeno.lysn.data.model.api.RequestPostMoim
import com.soldeno.lysn.data.model.api.RequestPostMoimBanWords
import com.soldeno.lysn.data.model.api.RequestPostMoimUserPolicyAgreement
import com.soldeno.lysn.data.model.api.RequestPostPaidCode
import com.soldeno.lysn.data.model.api.RequestPostPaidUser
import com.soldeno.lysn.data.model.api.RequestPostProfile
import com.soldeno.lysn.data.model.api.RequestPostRedbell
import com.soldeno.lysn.data.model.api.RequestPostSaveCalendar
import com.soldeno.lysn.data.model.api.RequestPostSettings
import com.soldeno.lysn.data.model.api.RequestPutAlbum
import com.soldeno.lysn.data.model.api.RequestPutAlbumFiles
import com.soldeno.lysn.data.model.api.RequestPutAlbums
import com.soldeno.lysn.data.model.api.RequestPutCalendar
import com.soldeno.lysn.data.model.api.RequestPutMembershipInfo
import com.soldeno.lysn.data.model.api.RequestPutMenu
import com.soldeno.lysn.data.model.api.RequestPutMenus
import com.soldeno.lysn.data.model.api.RequestPutMoim
import com.soldeno.lysn.data.model.api.RequestPutProfile
import com.soldeno.lysn.domains.BanWordAIPResponse
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse
import com.soldeno.lysn.domains.VoteAPIResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.MoimAlbum
import com.soldeno.lysn.moim.domain.MoimPolicyResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

@Suppress("FunctionName")
interface MoimApi {
    /**
     * Every path starts with "/", so Retrofit resolves it from the host root and drops any path
     * segment of the base URL. For example, a base path of /api/ with user "7" yields
     * /users/7/moims/. The default query map comes from a new BaseRequest().toMap() on each call,
     * filled in by Kotlin at the call site. Passing your own map replaces those defaults
     * completely; nothing is merged.
     */
    @GET("/users/{useridx}/moims/")
    fun getUserMoim(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Hits the same user-scoped collection as getUserMoim with a manager segment added, and
     * returns the same payload type. Callers can only tell the two results apart by which method
     * they called.
     */
    @GET("/users/{useridx}/moims/manager/")
    fun getManagerMoims(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Has no path parameters, so everything it sends is in the query map.
     */
    @GET("/jobs/")
    fun getJobs(@QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The annotation name is the lowercase "useridx" to match the placeholder. Retrofit matches
     * names exactly, so renaming only the annotation or only the placeholder breaks this method on
     * first use.
     */
    @GET("/alarms/{useridx}/newAlarm/")
    fun getNewAlarm(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Ban-word calls decode into BanWordAIPResponse rather than the shared MoimAPIResponseData, so
     * callers handle a separate payload type here.
     */
    @GET("/moims/{moimIdx}/banWords/")
    fun getBanWords(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<BanWordAIPResponse>>

    /**
     * Uses the same path as getBanWords; only the HTTP method and the request body tell the two
     * apart.
     */
    @POST("/moims/{moimIdx}/banWords/")
    fun postBanWords(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostMoimBanWords): Call<MoimBaseResponse<BanWordAIPResponse>>

    /**
     * Has no default query map, so each caller must build one, unlike getMember and the other
     * defaulted reads.
     */
    @GET("/moims/{moimIdx}/")
    fun getMoim(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Carries no index in the path, unlike putMoim and deleteMoim on the same resource; the
     * creation data travels only in the body.
     */
    @POST("/moims/")
    fun postMoim(@Body body: RequestPostMoim): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/moims/{moimIdx}/")
    fun putMoim(@Path("moimIdx") moimIdx: Long, @Body body: RequestPutMoim): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/", hasBody = true)
    fun deleteMoim(@Path("moimIdx") moimIdx: Long, @Body body: RequestDeleteMoim): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Defaults its query map, while getUsers on a sibling path requires one.
     */
    @GET("/moims/{moimIdx}/member/")
    fun getMember(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/users/")
    fun getUsers(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Adding and removing managers share one path and differ only by method and body type.
     */
    @POST("/moims/{moimIdx}/managers/")
    fun postManagers(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostManagers): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/managers/", hasBody = true)
    fun deleteManagers(@Path("moimIdx") moimIdx: Long, @Body body: RequestDeleteManagers): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Combines a Long moim index with a String user id. The Long is written with toString, so
     * moimIdx 42 and user "u1" give /moims/42/leave/u1/. It shares the RequestDelete body type
     * with deletePost.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/leave/{useridx}/", hasBody = true)
    fun deleteLeave(@Path("moimIdx") moimIdx: Long, @Path("useridx") userIdx: String, @Body body: RequestDelete): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/files/")
    fun getFiles(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Adding and removing a favorite use the same user-and-moim path and differ only in HTTP
     * method. Both default their body to a new BaseRequest(), so a caller may pass only the two
     * ids.
     */
    @POST("/users/{useridx}/moims/{moimIdx}/favorite/")
    fun postFavorite(@Path("useridx") userIdx: String, @Path("moimIdx") moimIdx: Long, @Body request: BaseRequest = BaseRequest()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/users/{useridx}/moims/{moimIdx}/favorite/", hasBody = true)
    fun deleteFavorite(@Path("useridx") userIdx: String, @Path("moimIdx") moimIdx: Long, @Body request: BaseRequest = BaseRequest()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Paid-user removal and creation address the same path and differ only by method and body
     * type.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/paidUser/", hasBody = true)
    fun deletePaidUser(@Path("moimIdx") moimIdx: Long, @Body body: RequestDeletePaidUser): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/paidUser/")
    fun postPaidUser(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostPaidUser): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/options/")
    fun getOptions(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Issuing a paid code and the two extend calls below are separate POST paths under the moim,
     * each with its own request type.
     */
    @POST("/moims/{moimIdx}/paidCode/")
    fun postPaidCode(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostPaidCode): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/join/request/")
    fun getJoinRequest(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/extendPaidUser/")
    fun postExtendPaidUser(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostExtendPaidUser): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/extendPaidCode/")
    fun postExtendPaidCode(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostExtendPaidCode): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Join resources are keyed by a join index, not a moim index. A moimIdx value passed here
     * would address a different record.
     */
    @GET("/join/{joinIdx}/my/")
    fun getJoinMy(@Path("joinIdx") joinIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/join/{joinIdx}/my/result/")
    fun getJoinMyResult(@Path("joinIdx") joinIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/posts/join/")
    fun getJoinPosts(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The apply and the two barcode calls below all POST under /join/{joinIdx}/, each with its own
     * body type.
     */
    @POST("/join/{joinIdx}/")
    fun postApply(@Path("joinIdx") joinIdx: Long, @Body body: RequestPostApply): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/join/{joinIdx}/barCode/check/")
    fun postBarCodeCheck(@Path("joinIdx") joinIdx: Long, @Body body: RequestPostJoinBarCodeCheck): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/join/{joinIdx}/barCode/finish/")
    fun postBarCodeFinish(@Path("joinIdx") joinIdx: Long, @Body body: RequestPostJoinBarCodeFinish): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/join/")
    fun postJoinMoim(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostJoinMoim): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * User-scoped read with no default query map; the caller supplies all parameters.
     */
    @GET("/users/{useridx}/membershipCards/")
    fun getMembershipCards(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/users/{useridx}/profiles/")
    fun getProfiles(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The request path ends in /invite/send/ under the user and moim.
     */
    @GET("/users/{useridx}/moims/{moimIdx}/invite/send/")
    fun getInvitationsReceived(
        @Path("useridx") userIdx: String,
        @Path("moimIdx") moimIdx: Long,
        @QueryMap queries: Map<String, String> = BaseRequest().toMap()
    ): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Decodes into OfficialJoinCheckAPIResponse, the only method here that uses that payload type.
     */
    @GET("/users/{useridx}/moims/{moimIdx}/join/")
    fun getMoimJoinAble(
        @Path("useridx") userIdx: String,
        @Path("moimIdx") moimIdx: Long,
        @QueryMap queries: Map<String, String> = BaseRequest().toMap()
    ): Call<MoimBaseResponse<OfficialJoinCheckAPIResponse>>

    @GET("/users/{useridx}/moims/{moimIdx}/relation/")
    fun getRelation(
        @Path("useridx") userIdx: String,
        @Path("moimIdx") moimIdx: Long,
        @QueryMap queries: Map<String, String> = BaseRequest().toMap()
    ): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * PUT and the POST below target the same profile path with different body types, so the method
     * chosen decides which request object the server receives.
     */
    @PUT("/users/{useridx}/moims/{moimIdx}/profile/")
    fun putProfile(@Path("useridx") userIdx: String, @Path("moimIdx") moimIdx: Long, @Body body: RequestPutProfile): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/users/{useridx}/moims/{moimIdx}/profile/")
    fun postProfile(@Path("useridx") userIdx: String, @Path("moimIdx") moimIdx: Long, @Body body: RequestPostProfile): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/redbell/")
    fun getRedbell(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/redbell/")
    fun postRedbell(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostRedbell): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Defaults its body to BaseRequest(), while postLeaveRequest on the same path needs a
     * RequestPostLeaveRequest.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/leaveRequest/", hasBody = true)
    fun deleteLeaveRequest(@Path("moimIdx") moimIdx: Long, @Body request: BaseRequest = BaseRequest()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/leaveRequest/")
    fun postLeaveRequest(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostLeaveRequest): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The link key is percent-encoded because the parameter is not marked encoded. A key
     * containing "/" is sent as %2F rather than adding a path segment.
     */
    @GET("/moims/invite/link/{linkKey}/")
    fun getInviteLink(@Path("linkKey") linkKey: String, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/invite/")
    fun postInvite(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostInvite): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Vote calls decode into VoteAPIResponse instead of the shared data type.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/votes/", hasBody = true)
    fun deleteVotes(@Path("moimIdx") moimIdx: Long, @Body body: RequestDeleteVotes): Call<MoimBaseResponse<VoteAPIResponse>>

    @GET("/moims/{moimIdx}/votes/")
    fun getVotes(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<VoteAPIResponse>>

    @GET("/moims/{moimIdx}/settings/")
    fun getSettings(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/settings/")
    fun postSettings(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostSettings): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Both policy calls return MoimPolicyResponseData, so the agreement response can be read with
     * the same model as the list.
     */
    @GET("/moims/{moimIdx}/policyList/")
    fun getPolicyList(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimPolicyResponseData>>

    @POST("/moims/{moimIdx}/userPolicyAgreement/")
    fun postUserPolicyAgreement(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostMoimUserPolicyAgreement): Call<MoimBaseResponse<MoimPolicyResponseData>>

    @GET("/moims/{moimIdx}/notice/")
    fun getNotice(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/header/")
    fun getHeader(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Identifies the post by a String key, whereas getSharedPost below uses a Long index. Callers
     * must pass the matching identifier type for each call.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/posts/{postKey}/", hasBody = true)
    fun deletePost(@Path("moimIdx") moimIdx: Long, @Path("postKey") postKey: String, @Body body: RequestDelete): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/posts/{postIdx}/share/")
    fun getSharedPost(
        @Path("moimIdx") moimIdx: Long,
        @Path("postIdx") postIdx: Long,
        @QueryMap queries: Map<String, String> = BaseRequest().toMap()
    ): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Search and recommend take no default map, so all criteria come from the caller's queries.
     */
    @GET("/moims/search/")
    fun searchMoims(@QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/recommend/")
    fun getRecommendMoims(@QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Alarm listing is user-scoped and takes a required map, while getNewAlarm defaults its map.
     */
    @GET("/users/{useridx}/alarms/")
    fun getMoimAlarmList(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Album metadata calls decode into MoimAlbum, while the albumFiles calls further down return
     * MoimAPIResponseData.
     */
    @GET("/moims/{moimIdx}/album/")
    fun getAlbum(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAlbum>>

    @POST("/moims/{moimIdx}/album/")
    fun postAlbum(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostAlbum): Call<MoimBaseResponse<MoimAlbum>>

    @PUT("/moims/{moimIdx}/album/")
    fun putAlbum(@Path("moimIdx") moimIdx: Long, @Body body: RequestPutAlbum): Call<MoimBaseResponse<MoimAlbum>>

    /**
     * Uses the plural albums path, separate from the single-album PUT above, and takes its own
     * RequestPutAlbums body.
     */
    @PUT("/moims/{moimIdx}/albums/")
    fun putAlbums(@Path("moimIdx") moimIdx: Long, @Body body: RequestPutAlbums): Call<MoimBaseResponse<MoimAlbum>>

    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/album/", hasBody = true)
    fun deleteAlbum(@Path("moimIdx") moimIdx: Long, @Body body: RequestDeleteAlbum): Call<MoimBaseResponse<MoimAlbum>>

    /**
     * Requires a query map; there is no default for listing album files.
     */
    @GET("/moims/{moimIdx}/albumFiles/")
    fun getAlbumFiles(
        @Path("moimIdx") moimIdx: Long,
        @QueryMap queries: Map<String, String>,
    ): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/albumFiles/")
    fun postAlbumFiles(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostAlbumFiles): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/moims/{moimIdx}/albumFiles/")
    fun putAlbumFiles(@Path("moimIdx") moimIdx: Long, @Body body: RequestPutAlbumFiles): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Deletes one file addressed by its attach index in the path. deleteAlbumFiles below sends its
     * selection only in the body.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/albumFiles/{attachIdx}/", hasBody = true)
    fun deleteAlbumFile(@Path("moimIdx") moimIdx: Long, @Path("attachIdx") attachIdx: Long, @Body body: RequestDeleteAlbumFile): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/albumFiles/", hasBody = true)
    fun deleteAlbumFiles(@Path("moimIdx") moimIdx: Long, @Body body: RequestDeleteAlbumFiles): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Both check reads are keyed by a post index under /posts/, not by moim, and differ only in
     * the final path segment.
     */
    @GET("/posts/{postIdx}/usercheck/")
    fun getPostUserCheck(@Path("postIdx") postIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/posts/{postIdx}/useruncheck/")
    fun getPostUserUncheck(@Path("postIdx") postIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Has no path parameters and defaults its query map, so it can be called with no arguments.
     */
    @GET("/moims/defaultImages/")
    fun getDefaultImages(@QueryMap queries: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Calendar listing and creation are moim-scoped. The calls below use the root /calendar/ path
     * instead.
     */
    @GET("/moims/{moimIdx}/calendars/")
    fun getCalendars(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/calendars/")
    fun postCalendars(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostCalendar): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Has no index in the path, so which calendar entries to delete is carried entirely by the
     * RequestDeleteCalendar body.
     */
    @HTTP(method = "DELETE", path = "/calendar/", hasBody = true)
    fun deleteCalendar(@Body body: RequestDeleteCalendar): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Updates one calendar by its index. postCalendar below creates on the root path with a detail
     * body.
     */
    @PUT("/calendar/{calendarIdx}/")
    fun putCalendar(@Path("calendarIdx") calendarIdx: Long, @Body body: RequestPutCalendar): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/calendar/")
    fun postCalendar(@Body body: RequestPostCalendarDetail): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Main-member read and save share a path under the calendar index and differ by method.
     */
    @GET("/calendar/{calendarIdx}/main/member/")
    fun getCalendarMainMember(@Path("calendarIdx") calendarIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/calendar/{calendarIdx}/main/member/")
    fun postCalendarMainMember(@Path("calendarIdx") calendarIdx: Long, @Body body: RequestPostSaveCalendar): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Reading, creating and updating a menu use the singular moimMenu path.
     */
    @GET("/moims/{moimIdx}/moimMenu/")
    fun getMoimMenu(@Path("moimIdx") moimIdx: Long, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/moims/{moimIdx}/moimMenu/")
    fun postMenu(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostMenu): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/moims/{moimIdx}/moimMenu/")
    fun putMenu(@Path("moimIdx") moimIdx: Long, @Body body: RequestPutMenu): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Bulk update uses the plural moimMenus path with a RequestPutMenus body.
     */
    @PUT("/moims/{moimIdx}/moimMenus/")
    fun putMenus(@Path("moimIdx") moimIdx: Long, @Body body: RequestPutMenus): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Deletion puts the menu index in the path under the plural moimMenus segment and also sends a
     * RequestDeleteMenu body.
     */
    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/moimMenus/{menuIdx}/", hasBody = true)
    fun deleteMenu(@Path("moimIdx") moimIdx: Long, @Path("menuIdx") menuIdx: Long, @Body body: RequestDeleteMenu): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Adding and removing a menu favorite share one path and the same RequestMenuFavorite body
     * type; only the HTTP method differs.
     */
    @POST("/moims/{moimIdx}/moimMenu/{menuIdx}/favorite/")
    fun postMenuFavorite(@Path("moimIdx") moimIdx: Long, @Path("menuIdx") menuIdx: Long, @Body body: RequestMenuFavorite): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/moims/{moimIdx}/moimMenu/{menuIdx}/favorite/", hasBody = true)
    fun deleteMenuFavorite(@Path("moimIdx") moimIdx: Long, @Path("menuIdx") menuIdx: Long, @Body body: RequestMenuFavorite): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Reads a single album file by attach index with a default map. It sits beside deleteAlbumFile
     * on the same path.
     */
    @GET("/moims/{moimIdx}/albumFiles/{attachIdx}/")
    fun getAlbumFile(
        @Path("moimIdx") moimIdx: Long,
        @Path("attachIdx") attachIdx: Long,
        @QueryMap queries: Map<String, String> = BaseRequest().toMap()
    ): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Reading and updating membership info share the user-scoped path. The read needs a query map,
     * and the update takes a RequestPutMembershipInfo body.
     */
    @GET("/users/{useridx}/membershipInfo/")
    fun getMembershipInfo(@Path("useridx") userIdx: String, @QueryMap queries: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/users/{useridx}/membershipInfo/")
    fun putMembershipInfo(@Path("useridx") userIdx: String, @Body body: RequestPutMembershipInfo): Call<MoimBaseResponse<MoimAPIResponseData>>
}
