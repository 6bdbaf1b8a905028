/*
 * Declares the HTTP endpoints for chat rooms, open chats, votes, star talk and banned words as a
 * Retrofit service interface, with no logic of its own. Each method only builds a retrofit2.Call,
 * and nothing goes over the network until the caller runs execute() or enqueue() on it. Values in
 * braces in each path are filled from the matching @Path argument, and @QueryMap entries become
 * query parameters. Where a query map or body is left out, Kotlin evaluates the default on every
 * call, so each request gets a newly built BaseRequest or BaseRequest().toMap(). Deletes that
 * carry a body use @HTTP(method = "DELETE", hasBody = true) because Retrofit refuses an @Body on a
 * plain @DELETE.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.RequestDeleteChatRooms
import com.soldeno.lysn.data.model.api.RequestDeleteChatRoomsByRoomIdx
import com.soldeno.lysn.data.model.api.RequestDeleteOpenChatStar
import com.soldeno.lysn.data.model.api.RequestGetStarTalkByOrderId
import com.soldeno.lysn.data.model.api.RequestPostBanWords
import com.soldeno.lysn.data.model.api.RequestPostChatRooms
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsAlarm
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsFavorite
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsInvite
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsLastChatIdx
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsMessages
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsVotes
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsVotesCast
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsVotesVoteItem
import com.soldeno.lysn.data.model.api.RequestPostOpenChat
import com.soldeno.lysn.data.model.api.RequestPostOpenChatAnonymousProfile
import com.soldeno.lysn.data.model.api.RequestPostOpenChatBan
import com.soldeno.lysn.data.model.api.RequestPostOpenChatRedbell
import com.soldeno.lysn.data.model.api.RequestPostOpenChatSubManager
import com.soldeno.lysn.data.model.api.RequestPostStarTalkRestore
import com.soldeno.lysn.data.model.api.RequestPostStarTalkSubscribeDelete
import com.soldeno.lysn.data.model.api.RequestPutChatRoomsName
import com.soldeno.lysn.data.model.api.RequestPutOpenChat
import com.soldeno.lysn.data.model.api.RequestPutOpenChatJoin
import com.soldeno.lysn.data.model.api.RequestPutOpenChatManager
import com.soldeno.lysn.data.model.api.RequestPutOpenChatPasswordValidate
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRooms
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRoomsByRoomIdx
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBan
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBlock
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatStar
import com.soldeno.lysn.data.model.api.ResponseGetBanWords
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomByRoomIdx
import com.soldeno.lysn.data.model.api.ResponseGetChatRooms
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsVotes
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsVotesByVoteIdx
import com.soldeno.lysn.data.model.api.ResponseGetOpenChat
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatByOrder
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatCommunityCount
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatDefaultImages
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatHome
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatPassword
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatSearch
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkByOrderId
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkCheckArtistSelect
import com.soldeno.lysn.data.model.api.ResponsePostBanWords
import com.soldeno.lysn.data.model.api.ResponsePostChatRooms
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsAlarm
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsFavorite
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsInvite
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotes
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesCast
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesComplete
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesVoteItem
import com.soldeno.lysn.data.model.api.ResponsePostOpenChat
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatAnonymousProfile
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatBan
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatBlock
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatSubManager
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkByOrderId
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkRestore
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkSubscribeDelete
import com.soldeno.lysn.data.model.api.ResponsePutChatRoomsName
import com.soldeno.lysn.data.model.api.ResponsePutOpenChat
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatBanRejoin
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatJoin
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatManager
import com.soldeno.lysn.data.model.api.ResponseStarTalk
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChatApi {
    /**
     * 방 채팅에 있는 메세지들
     */
    @GET("/api/v1/chatRooms/{roomIdx}/messages/")
    fun getChatRoomsMessages(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String>): retrofit2.Call<ResponseGetChatRoomsMessages>

    /**
     * 방 채팅 메세지 전송
     */
    @POST("/api/v1/chatRooms/{roomIdx}/messages/")
    fun postChatRoomsMessages(@Path("roomIdx") idx: String, @Body request: RequestPostChatRoomsMessages): retrofit2.Call<BaseResponse>

    /**
     * 톡방 마지막 읽은채팅번호 update
     */
    @POST("/api/v1/chatRooms/{roomIdx}/lastChatidx/")
    fun postChatRoomsLastChatIdx(@Path("roomIdx") idx: String, @Body request: RequestPostChatRoomsLastChatIdx): retrofit2.Call<BaseResponse>

    /**
     * 채팅방 단건 조회
     */
    @GET("/api/v1/chatRooms/{roomIdx}/")
    fun getChatRoomsByRoomIdx(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetChatRoomByRoomIdx>

    /**
     * 채팅방 조회
     */
    @GET("/api/v1/chatRooms/")
    fun getChatRooms(@QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetChatRooms>

    /**
     * 톡방 즐겨찾기 등록/해제
     */
    @POST("/api/v1/chatRooms/{roomIdx}/favorite/")
    fun postChatRoomsFavorite(@Path("roomIdx") idx: String, @Body request: RequestPostChatRoomsFavorite): retrofit2.Call<ResponsePostChatRoomsFavorite>

    /**
     * 채팅방 이름변경
     */
    @PUT("/api/v1/chatRooms/{roomIdx}/name/")
    fun putChatRoomsName(@Path("roomIdx") idx: String, @Body request: RequestPutChatRoomsName): retrofit2.Call<ResponsePutChatRoomsName>

    /**
     * Three methods share the path "/api/v1/chatRooms/{roomIdx}/": this one, getChatRoomsByRoomIdx
     * and deleteChatRoomsByRoomIdx. Only the HTTP method tells the server which action is meant,
     * so changing the annotation sends the call to a different action. When no request is given,
     * the body is a new BaseRequest() built on that call, so calling it with just idx still sends
     * whatever fields BaseRequest serializes. The reply is parsed as a plain BaseResponse, and no
     * room data is read from it.
     */
    @POST("/api/v1/chatRooms/{roomIdx}/")
    fun postChatRoomsByRoomIdx(@Path("roomIdx") idx: String, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<BaseResponse>

    /**
     * 톡방 나가기
     */
    @HTTP(method = "DELETE", path = "/api/v1/chatRooms/{roomIdx}/", hasBody = true)
    fun deleteChatRoomsByRoomIdx(@Path("roomIdx") idx: String, @Body request: RequestDeleteChatRoomsByRoomIdx): retrofit2.Call<ResponseDeleteChatRoomsByRoomIdx>

    /**
     * 톡방 나가기(벌크)
     */
    @HTTP(method = "DELETE", path = "/api/v1/chatRooms/", hasBody = true)
    fun deleteChatRooms(@Body request: RequestDeleteChatRooms): retrofit2.Call<ResponseDeleteChatRooms>

    /**
     * 채팅방 생성
     */
    @POST("/api/v1/chatRooms/")
    fun postChatRooms(@Body request: RequestPostChatRooms): retrofit2.Call<ResponsePostChatRooms>

    /**
     * 채팅방 알림설정 on/off
     */
    @POST("/api/v1/chatRooms/{roomIdx}/alarm/")
    fun postChatRoomsAlarm(@Path("roomIdx") idx: String, @Body request: RequestPostChatRoomsAlarm): retrofit2.Call<ResponsePostChatRoomsAlarm>

    /**
     * 채팅방 초대
     */
    @POST("/api/v1/chatRooms/{roomIdx}/invite/")
    fun postChatRoomsInvite(@Path("roomIdx") idx: String, @Body request: RequestPostChatRoomsInvite): retrofit2.Call<ResponsePostChatRoomsInvite>

    /**
     * 대화방 익명 프로필 등록
     */
    @POST("/api/v1/openChat/{roomIdx}/anonymousProfile/")
    fun postOpenChatAnonymousProfile(@Path("roomIdx") idx: String, @Body request: RequestPostOpenChatAnonymousProfile): retrofit2.Call<ResponsePostOpenChatAnonymousProfile>

    /**
     * 그룹채팅방 입장하기
     */
    @PUT("/api/v1/openChat/{roomIdx}/join/")
    fun putOpenChatJoin(@Path("roomIdx") idx: String, @Body request: RequestPutOpenChatJoin): retrofit2.Call<ResponsePutOpenChatJoin>

    /**
     * 톡방 기본이미지 조회
     */
    @GET("/api/v1/openChat/defaultImages/")
    fun getOpenChatDefaultImages(@QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetOpenChatDefaultImages>

    /**
     * 오픈채팅방 조회
     */
    @GET("/api/v1/openChat/{roomIdx}/")
    fun getOpenChat(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetOpenChat>

    /**
     * 오픈채팅방 스타 삭제
     */
    @HTTP(method = "DELETE", path = "/api/v1/openChat/star/{roomIdx}/", hasBody = true)
    fun deleteOpenChatStar(@Path("roomIdx") idx: String, @Body request: RequestDeleteOpenChatStar): retrofit2.Call<ResponseDeleteOpenChatStar>

    /**
     * 커뮤니티 대화방 개수 조회
     */
    @GET("/api/v1/openChat/community/{moimIdx}/count/")
    fun getOpenChatCommunityCount(@Path("moimIdx") idx: Long, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetOpenChatCommunityCount>

    /**
     * 추천 대화방
     */
    @GET("/api/v1/openChat/recommend/")
    fun getOpenChatRecommend(@QueryMap queryParams: Map<String, String>): retrofit2.Call<ResponseGetOpenChatByOrder>

    /**
     * 최근생성 대화방
     */
    @GET("/api/v1/openChat/recent/")
    fun getOpenChatRecent(@QueryMap queryParams: Map<String, String>): retrofit2.Call<ResponseGetOpenChatByOrder>

    /**
     * 대화방홈
     */
    @GET("/api/v1/openChat/home/")
    fun getOpenChatHome(@QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetOpenChatHome>

    /**
     * 대화방 검색조회
     */
    @GET("/api/v1/openChat/search/")
    fun getOpenChatSearch(@QueryMap queryParams: Map<String, String>): retrofit2.Call<ResponseGetOpenChatSearch>

    /**
     * 커뮤니티 대화방 조회
     */
    @GET("/api/v1/openChat/community/{moimIdx}/")
    fun getOpenChatCommunity(@Path("moimIdx") idx: Long, @QueryMap queryParams: Map<String, String>): retrofit2.Call<ResponseGetOpenChatByOrder>

    /**
     * 새 대화방 개설하기
     */
    @POST("/api/v1/openChat/")
    fun postOpenChat(@Body request: RequestPostOpenChat): retrofit2.Call<ResponsePostOpenChat>

    /**
     * 오픈채팅방 수정
     */
    @PUT("/api/v1/openChat/{roomIdx}/")
    fun putOpenChat(@Path("roomIdx") idx: String, @Body request: RequestPutOpenChat): retrofit2.Call<ResponsePutOpenChat>

    /**
     * 오픈채팅방 차단해제
     */
    @HTTP(method = "DELETE", path = "/api/v1/openChat/{roomIdx}/block/{userIdx}/", hasBody = true)
    fun deleteOpenChatBlock(@Path("roomIdx") roomIdx: String, @Path("userIdx") userIdx: String, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<ResponseDeleteOpenChatBlock>

    /**
     * 그룹채팅방 차단
     */
    @POST("/api/v1/openChat/{roomIdx}/block/{userIdx}/")
    fun postOpenChatBlock(@Path("roomIdx") idx: String, @Path("userIdx") userIdx: String, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<ResponsePostOpenChatBlock>

    /**
     * 그룹채팅방 차단해제
     */
    @HTTP(method = "DELETE", path = "/api/v1/openChat/{roomIdx}/ban/{userIdx}/", hasBody = true)
    fun deleteOpenChatBan(@Path("roomIdx") idx: String, @Path("userIdx") userIdx: String, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<ResponseDeleteOpenChatBan>

    /**
     * 그룹채팅방 붉은방울 조회
     */
    @GET("/api/v1/openChat/{roomIdx}/redbell/")
    fun getOpenChatRedbell(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String>): retrofit2.Call<BaseResponse>

    /**
     * 그룹채팅방 차단유저 복귀
     */
    @PUT("/api/v1/openChat/{roomIdx}/ban/rejoin/")
    fun putOpenChatBanRejoin(@Path("roomIdx") idx: String, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<ResponsePutOpenChatBanRejoin>

    /**
     * 그룹채팅방 차단유저 등록
     */
    @POST("/api/v1/openChat/{roomIdx}/ban/")
    fun postOpenChatBan(@Path("roomIdx") idx: String, @Body request: RequestPostOpenChatBan): retrofit2.Call<ResponsePostOpenChatBan>

    /**
     * 그룹채팅방 사용자별 붉은방울 조회
     */
    @GET("/api/v1/openChat/{roomIdx}/redbell/{myUserIdx}/")
    fun getOpenChatRedbellByUserIdx(@Path("roomIdx") idx: String, @Path("myUserIdx") myUserIdx: String, @QueryMap queryParams: Map<String, String>): retrofit2.Call<BaseResponse>

    /**
     * 그룹채팅방 붉은방울
     */
    @POST("/api/v1/openChat/{roomIdx}/redbell/{senderUserIdx}/")
    fun postOpenChatRedbellSender(@Path("roomIdx") idx: String, @Path("senderUserIdx") senderUserIdx: String, @Body request: RequestPostOpenChatRedbell): retrofit2.Call<BaseResponse>

    /**
     * 그룹채팅방 붉은방울
     */
    @POST("/api/v1/openChat/{roomIdx}/redbell/")
    fun postOpenChatRedbell(@Path("roomIdx") idx: String, @Body request: RequestPostOpenChatRedbell): retrofit2.Call<BaseResponse>

    /**
     * 그룹채팅방 서브매니저
     */
    @POST("/api/v1/openChat/{roomIdx}/subManager/")
    fun postOpenChatSubManager(@Path("roomIdx") idx: String, @Body request: RequestPostOpenChatSubManager): retrofit2.Call<ResponsePostOpenChatSubManager>

    /**
     * 대화방매니저 임명/해제
     */
    @PUT("/api/v1/openChat/{roomIdx}/manager/{userIdx}/")
    fun putOpenChatManager(@Path("roomIdx") idx: String, @Path("userIdx") userIdx: String, @Body request: RequestPutOpenChatManager): retrofit2.Call<ResponsePutOpenChatManager>

    /**
     * 개설된 대화방 비밀번호조회
     */
    @GET("/api/v1/openChat/{roomIdx}/password/")
    fun getOpenChatPassword(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetOpenChatPassword>

    /**
     * 개설된 대화방 비밀번호 확인
     */
    @PUT("/api/v1/openChat/{roomIdx}/password/validate/")
    fun putOpenChatPasswordValidate(@Path("roomIdx") idx: String, @Body request: RequestPutOpenChatPasswordValidate): retrofit2.Call<BaseResponse>

    /**
     * 펑 메세지 열기
     */
    @POST("/api/v1/chatRooms/{roomIdx}/pungMessages/{pungIdx}/open/")
    fun postPungMessagesOpen(@Path("roomIdx") idx: String, @Path("pungIdx") pungIdx: Long, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<BaseResponse>

    /**
     * 방 투표등록
     */
    @POST("/api/v1/chatRooms/{roomIdx}/votes/")
    fun postChatRoomsVotes(@Path("roomIdx") idx: String, @Body request: RequestPostChatRoomsVotes): retrofit2.Call<ResponsePostChatRoomsVotes>

    /**
     * 방 투표 조회
     */
    @GET("/api/v1/chatRooms/{roomIdx}/votes/")
    fun getChatRoomsVotes(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetChatRoomsVotes>

    /**
     * 방 투표 조회
     */
    @GET("/api/v1/chatRooms/{roomIdx}/votes/{voteIdx}/")
    fun getChatRoomsVotesByVoteIdx(@Path("roomIdx") idx: String, @Path("voteIdx") voteIdx: Long, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetChatRoomsVotesByVoteIdx>

    /**
     * 방 투표 삭제
     */
    @HTTP(method = "DELETE", path = "/api/v1/chatRooms/{roomIdx}/votes/{voteIdx}/", hasBody = true)
    fun deleteChatRoomsVotesByVoteIdx(@Path("roomIdx") idx: String, @Path("voteIdx") voteIdx: Long, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<BaseResponse>

    /**
     * 방 투표 마감
     */
    @POST("/api/v1/chatRooms/{roomIdx}/votes/{voteIdx}/complete/")
    fun postChatRoomsVotesComplete(@Path("roomIdx") idx: String, @Path("voteIdx") voteIdx: Long, @Body request: BaseRequest = BaseRequest()): retrofit2.Call<ResponsePostChatRoomsVotesComplete>

    /**
     * 방 투표 항목 등록
     */
    @POST("/api/v1/chatRooms/{roomIdx}/votes/{voteIdx}/voteItem/")
    fun postChatRoomsVotesVoteItem(@Path("roomIdx") idx: String, @Path("voteIdx") voteIdx: Long, @Body request: RequestPostChatRoomsVotesVoteItem): retrofit2.Call<ResponsePostChatRoomsVotesVoteItem>

    /**
     * 방 투표하기
     */
    @POST("/api/v1/chatRooms/{roomIdx}/votes/{voteIdx}/cast/")
    fun postChatRoomsVotesCast(@Path("roomIdx") idx: String, @Path("voteIdx") voteIdx: Long, @Body request: RequestPostChatRoomsVotesCast): retrofit2.Call<ResponsePostChatRoomsVotesCast>
    
    /**
     * 별톡 조회
     */
    @GET("/api/v1/starTalk/{orderId}/")
    fun getStarTalkByOrderId(@Path("orderId") idx: String, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetStarTalkByOrderId>

    /**
     * 별톡 선택
     */
    @POST("/api/v1/starTalk/{orderId}/")
    fun postStarTalkByOrderId(@Path("orderId") idx: String, @Body request: RequestGetStarTalkByOrderId): retrofit2.Call<ResponsePostStarTalkByOrderId>

    /**
     * 별톡 복원
     */
    @POST("/api/v1/starTalk/{roomIdx}/restore/")
    fun postStarTalkRestore(@Path("roomIdx") idx: String, @Body request: RequestPostStarTalkRestore): retrofit2.Call<ResponsePostStarTalkRestore>

    /**
     * 별톡 최근 참여 톡방 조회
     */
    @POST("/api/v1/starTalk/{roomIdx}/recent/")
    fun postStarTalkRecent(@Path("roomIdx") idx: String, @Body request: RequestPostStarTalkRestore): retrofit2.Call<ResponsePostStarTalkRestore>

    /**
     * 별톡 구독 삭제
     */
    @POST("/api/v1/starTalk/subscribeDelete/")
    fun postStarTalkSubscribeDelete(@Body request: RequestPostStarTalkSubscribeDelete): retrofit2.Call<ResponsePostStarTalkSubscribeDelete>

    /**
     * 별톡 아티스트 선택 여부 조회
     */
    @GET("/api/v1/starTalk/{orderId}/checkArtistSelect/")
    fun getStarTalkCheckArtistSelect(@Path("orderId") idx: String, @QueryMap queryParams: Map<String, String>): retrofit2.Call<ResponseGetStarTalkCheckArtistSelect>

    /**
     * 별톡 목록 조회
     */
    @GET("/api/v1/starTalk/")
    fun getStarTalk(@QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseStarTalk>

    /**
     * 대화방 금칙어 목록 조회
     */
    @GET("/api/v1/banWords/{roomIdx}/")
    fun getBanWords(@Path("roomIdx") idx: String, @QueryMap queryParams: Map<String, String> = BaseRequest().toMap()): retrofit2.Call<ResponseGetBanWords>

    /**
     * 대화방 금칙어 등록
     */
    @POST("/api/v1/banWords/{roomIdx}/")
    fun postBanWords(@Path("roomIdx") idx: String, @Body request: RequestPostBanWords): retrofit2.Call<ResponsePostBanWords>
}
