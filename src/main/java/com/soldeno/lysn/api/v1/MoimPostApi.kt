/*
 * Describes the HTTP calls for moim posts as a Retrofit interface. Retrofit fills each {…}
 * placeholder from a @Path argument, builds the query string from a @QueryMap map and serializes a
 * @Body object as the request body. Paths are keyed either by moimIdx (creating and listing posts,
 * notices, search) or by postIdx, with votes, emotions, notices, comments and redbell calls nested
 * under the post. Each method only builds an unexecuted Call, which the caller must execute or
 * enqueue once. Most replies are a MoimBaseResponse wrapping MoimAPIResponseData; vote calls wrap
 * VoteAPIResponse, except deleteVote, whose data is a plain string map.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.data.model.api.RequestDeleteComment
import com.soldeno.lysn.data.model.api.RequestDeleteEmotion
import com.soldeno.lysn.data.model.api.RequestDeleteNotice
import com.soldeno.lysn.data.model.api.RequestDeletePost
import com.soldeno.lysn.data.model.api.RequestPostComment
import com.soldeno.lysn.data.model.api.RequestPostEmotion
import com.soldeno.lysn.data.model.api.RequestPostNotice
import com.soldeno.lysn.data.model.api.RequestPostPosts
import com.soldeno.lysn.data.model.api.RequestPostRedbellComment
import com.soldeno.lysn.data.model.api.RequestPostRedbellPost
import com.soldeno.lysn.data.model.api.RequestPostVote
import com.soldeno.lysn.data.model.api.RequestPutComment
import com.soldeno.lysn.data.model.api.RequestPutEmotion
import com.soldeno.lysn.data.model.api.RequestPutPost
import com.soldeno.lysn.data.model.api.RequestPutPostMove
import com.soldeno.lysn.data.model.api.RequestPutVote
import com.soldeno.lysn.data.model.api.RequestPutVoteItem
import com.soldeno.lysn.domains.VoteAPIResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path the base URL carries. Every path also ends with a slash, and Retrofit sends it
 * exactly as written.
 */
interface MoimPostApi {

    @POST("/moims/{moimIdx}/posts/")
    fun createPost(@Path("moimIdx") moimIdx: Long, @Body body: RequestPostPosts): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The map's entries become query parameters as given, and an empty map adds none. No paging or
     * filter keys are fixed here, so callers choose them.
     */
    @GET("/moims/{moimIdx}/posts/")
    fun getMoimPosts(@Path("moimIdx") moimIdx: Long, @QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/posts/{postIdx}/")
    fun getPost(@Path("postIdx") postIdx: Long, @QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/posts/{postIdx}/")
    fun putPost(@Path("postIdx") postIdx: Long, @Body body: RequestPutPost): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/posts/{postIdx}/", hasBody = true)
    fun deletePost(@Path("postIdx") postIdx: Long, @Body body: RequestDeletePost): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/posts/{postIdx}/move/")
    fun putPostMove(@Path("postIdx") postIdx: Long, @Body body: RequestPutPostMove): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * attachKey is a String that is URL-encoded before it replaces its placeholder, so a slash
     * inside it stays within one path segment. The body defaults to a new BaseRequest built on
     * each call, so callers can pass only the two keys.
     */
    @HTTP(method = "DELETE", path = "/posts/{postIdx}/attachFile/{attachKey}/", hasBody = true)
    fun deleteAttachFile(@Path("postIdx") postIdx: Long, @Path("attachKey") attachKey: String, @Body body: BaseRequest = BaseRequest()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The default query map is BaseRequest().toMap(), evaluated afresh on each call. This sends
     * the fields of a default BaseRequest as query parameters, since a GET has no body.
     */
    @GET("/posts/{postIdx}/votes/")
    fun getVotes(@Path("postIdx") postIdx: Long, @QueryMap map: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<VoteAPIResponse>>

    @POST("/posts/{postIdx}/votes/")
    fun postVote(@Path("postIdx") postIdx: Long, @Body body: RequestPutVote): Call<MoimBaseResponse<VoteAPIResponse>>

    /**
     * The reply data here is a raw string map rather than VoteAPIResponse, so callers read its
     * fields by key.
     */
    @HTTP(method = "DELETE", path = "/posts/{postIdx}/votes/", hasBody = true)
    fun deleteVote(@Path("postIdx") postIdx: Long, @Body body: BaseRequest = BaseRequest()): Call<MoimBaseResponse<Map<String, String>>>

    @POST("/posts/{postIdx}/votes/response/")
    fun postVoteResponse(@Path("postIdx") postIdx: Long, @Body body: RequestPostVote): Call<MoimBaseResponse<VoteAPIResponse>>

    /**
     * Goes out as a POST to votes/voteItem/, because the verb comes from the annotation and not
     * from the method name.
     */
    @POST("/posts/{postIdx}/votes/voteItem/")
    fun putVoteItem(@Path("postIdx") postIdx: Long, @Body body: RequestPutVoteItem): Call<MoimBaseResponse<VoteAPIResponse>>

    @POST("/posts/{postIdx}/votes/complete/")
    fun postVoteComplete(@Path("postIdx") postIdx: Long, @Body body: BaseRequest = BaseRequest()): Call<MoimBaseResponse<VoteAPIResponse>>

    @GET("/posts/{postIdx}/emotions/")
    fun getEmotions(@Path("postIdx") postIdx: Long, @QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/posts/{postIdx}/emotions/")
    fun postEmotion(@Path("postIdx") postIdx: Long, @Body body: RequestPostEmotion): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * emotionIdx is typed String here, while comment indexes are Long. Either way, Retrofit
     * converts the value to text and URL-encodes it for the path.
     */
    @PUT("/posts/{postIdx}/emotions/{emotionIdx}/")
    fun putEmotion(@Path("postIdx") postIdx: Long, @Path("emotionIdx") emotionIdx: String, @Body body: RequestPutEmotion): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/posts/{postIdx}/emotions/{emotionIdx}/", hasBody = true)
    fun deleteEmotion(@Path("postIdx") postIdx: Long, @Path("emotionIdx") emotionIdx: String, @Body body: RequestDeleteEmotion): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/posts/{postIdx}/notice/")
    fun postNotice(@Path("postIdx") postIdx: Long, @Body body: RequestPostNotice): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/posts/{postIdx}/notice/", hasBody = true)
    fun deleteNotice(@Path("postIdx") postIdx: Long, @Body body: RequestDeleteNotice): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Keyed by moimIdx, unlike postNotice and deleteNotice, which act on one post by postIdx.
     */
    @GET("/moims/{moimIdx}/notice/")
    fun getNotice(@Path("moimIdx") moimIdx: Long, @QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/notice/home/")
    fun getNoticeHome(@Path("moimIdx") moimIdx: Long, @QueryMap map: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/moims/{moimIdx}/search/")
    fun searchMoim(@Path("moimIdx") moimIdx: Long, @QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/posts/{postIdx}/comments/")
    fun getComments(@Path("postIdx") postIdx: Long, @QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/posts/{postIdx}/comments/")
    fun postComment(@Path("postIdx") postIdx: Long, @Body body: RequestPostComment): Call<MoimBaseResponse<MoimAPIResponseData>>

    @PUT("/posts/{postIdx}/comments/{commentIdx}/")
    fun putComment(@Path("postIdx") postIdx: Long, @Path("commentIdx") commentIdx: Long, @Body body: RequestPutComment): Call<MoimBaseResponse<MoimAPIResponseData>>

    @HTTP(method = "DELETE", path = "/posts/{postIdx}/comments/{commentIdx}/", hasBody = true)
    fun deleteComment(@Path("postIdx") postIdx: Long, @Path("commentIdx") commentIdx: Long, @Body body: RequestDeleteComment): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/posts/{postIdx}/redbell/")
    fun postRedbellPost(@Path("postIdx") postIdx: Long, @Body body: RequestPostRedbellPost): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * Both redbell reads fall back to BaseRequest().toMap() for the query. The comment variant
     * needs both postIdx and commentIdx to build its path.
     */
    @GET("/posts/{postIdx}/redbell/")
    fun getPostRedbell(@Path("postIdx") postIdx: Long, @QueryMap map: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    @POST("/posts/{postIdx}/redbell/comments/{commentIdx}/")
    fun postRedbellComment(@Path("postIdx") postIdx: Long, @Path("commentIdx") commentIdx: Long, @Body body: RequestPostRedbellComment): Call<MoimBaseResponse<MoimAPIResponseData>>

    @GET("/posts/{postIdx}/redbell/comments/{commentIdx}/")
    fun getCommentRedbell(@Path("postIdx") postIdx: Long, @Path("commentIdx") commentIdx: Long, @QueryMap map: Map<String, String> = BaseRequest().toMap()): Call<MoimBaseResponse<MoimAPIResponseData>>

    /**
     * The only call without a path parameter, so everything it sends comes from the query map.
     */
    @GET("/search/position/")
    fun searchPosition(@QueryMap map: Map<String, String>): Call<MoimBaseResponse<MoimAPIResponseData>>
}
