/*
 * Sends the app's chat, open chat, star talk and vote requests and hands each reply to the caller.
 * Most public methods build a Retrofit call through one of the API holders, then enqueue it with a
 * callback object that turns the reply into a success flag plus the body for the caller's
 * listener. Several callbacks first write the server's room info into ChatRoomManager2, reached
 * through the manager property, so the room is stored before the listener runs. Message loading
 * goes through reqGetChatRoomsMessages and ChatMessagesCallback: talks are parsed off the main
 * thread, then the room's indexes, read receipts and unread counts are updated. The next page is
 * requested again while the server's next index stays below its last index. The repository is a
 * process-wide singleton, created lazily on first use.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetOpenChatByOrder
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatByOrder
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatSearch
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatSubManager
import com.soldeno.lysn.data.model.api.ResponsePostSaveStarTalk
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkByOrderId
import com.soldeno.lysn.data.model.api.ResponseStarTalk
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatDefaultImages
import com.soldeno.lysn.data.model.api.RequestGetStarTalkByOrderId
import com.soldeno.lysn.data.model.api.RequestGetStarTalkCheckArtistSelect
import com.soldeno.lysn.data.model.api.RequestPostStarTalkSubscribeDelete
import com.soldeno.lysn.data.model.api.RequestDeleteOpenChatStar
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatStar
import com.soldeno.lysn.data.model.api.RequestPostCheckStarTalkChatCkey
import com.soldeno.lysn.data.model.api.ResponsePostCheckStarTalkChatCkey
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.api.v1.bubbleCallback
import com.soldeno.lysn.data.model.api.IOnBubbleRequestListener
import com.soldeno.lysn.data.model.api.RequestPostBubbleRoomMessage
import com.soldeno.lysn.data.model.api.ResponsePostBubbleRoomMessage
import com.soldeno.lysn.domains.StarTalkData
import com.soldeno.lysn.service.sendRoomBroadcast
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.ChatRoomManager2.ChatRoomUpdateListener
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRooms
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRoomsByRoomIdx
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBan
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBlock
import com.soldeno.lysn.data.model.api.ResponseGetMyUser
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkByOrderId
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkCheckArtistSelect
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkList
import com.soldeno.lysn.data.model.api.ResponsePostBanWords
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyList
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyRedbell
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkRestore
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkSubscribeDelete
import com.soldeno.lysn.data.model.api.ResponsePutOpenChat
import kotlin.jvm.internal.Ref
import android.os.Handler
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.LastIndexModel
import com.soldeno.lysn.LastIndexLoader
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomByRoomIdx
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotes
import com.soldeno.lysn.data.model.api.ResponsePutTeamRoomProfile
import com.soldeno.lysn.service.MqttRepository
import com.soldeno.lysn.tools.AppUtils
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldeno.lysn.AppUtils.ResultCallback
import com.soldeno.lysn.AppUtils.ResultCallback2
import com.soldeno.lysn.data.model.api.*
import com.soldeno.lysn.data.model.api.BubbleResponse
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatHome
import com.soldeno.lysn.data.model.api.ResponseGetRoomMessage
import com.soldeno.lysn.domains.HashTagInfo
import java.text.ParseException

/**
 * The context passed here is handed to every manager call that reads or writes stored rooms and
 * talks, and to the room broadcast sent after personal messages are inserted.
 */
class ChatRepository private constructor(val context: Context) {

    companion object {
        /**
         * Together with the synchronized block in getInstance this gives double-checked creation:
         * a thread that sees null takes the lock and checks again, so only one instance is made
         * even when two threads ask at once.
         */
        @Volatile
        private var instance: ChatRepository? = null

        /**
         * The instance is always built from MyApplication.getAppContext(), never from a caller's
         * context.
         */
        @JvmStatic
        fun getInstance(): ChatRepository = instance ?: synchronized(this) {
            instance ?: ChatRepository(MyApplication.getAppContext()).also { instance = it }
        }

        /**
         * These bridges let other code in the module reach the private inboxList, hashTagLiveData
         * and updateTalks members.
         */
        internal fun getInboxList(repo: ChatRepository) = repo.inboxList

        internal fun hashTagLiveDataOf(repo: ChatRepository) = repo.hashTagLiveData

        /**
         * Forwards to updateTalks with the same info, room index and talks, and returns the talks
         * it saved.
         */
        @Suppress("UNUSED_PARAMETER")
        internal fun updateTalksBridge(repo: ChatRepository, request: RequestGetChatRoomsMessages, info: RoomInfo, roomIdx: String, talks: List<ChatMessage>) =
            repo.updateTalks(info, roomIdx, talks)
    }


    /**
     * A getter, so every access builds a new MainApiHolder; each method below gets a fresh one for
     * its call.
     */
    private val chatApi get() = MainApiHolder()

    // The default images are kept in the list that MoimRepository hands to the screens.
    private val inboxList get() = MoimRepository.getInstance().getOpenChatDefaultImages()

    /**
     * True only when the manager holds the room and the room reports itself a TordaNex room; an
     * index the manager does not know gives false.
     */
    fun isTordaNexChatRoom(roomIdx: String): Boolean = manager.getRoomInfo(roomIdx)?.isTordaNexRoom() == true

    /**
     * Both are fun interfaces, so callers can pass a lambda wherever the manager's
     * RoomLoadCallback or BubbleCallback is expected.
     */
    fun interface IOnRequestRoomInfoListener : ChatRoomManager2.RoomLoadCallback

    fun interface IOnRequestChatMessageListener : ChatRoomManager2.BubbleCallback

    /**
     * The reply goes to RoomInfoCallback. It stores the room in the manager and subscribes to it
     * over MQTT before the listener hears the result.
     */
    fun fetchOpenChatRoomInfo(roomIdx: String, listener: IOnRequestRoomInfoListener) {
        chatApi.getChatRoomsByRoomIdx(roomIdx).enqueue(RoomInfoCallback(listener, this))
    }

    /**
     * Same as reqGetChatRoomsMessages. The callback can be called once per page, because a reply
     * with more pages behind it triggers another request with the same callback.
     */
    fun getChatRoomMessages(request: RequestGetChatRoomsMessages, callback: ChatRoomManager2.BubbleCallback) =
        reqGetChatRoomsMessages(request, callback)

    /**
     * This request goes to the message server through MessageApiHolder, not the main chat API, and
     * bubbleCallback adapts the reply for the listener.
     */
    fun postBubbleRoomMessage(request: RequestPostBubbleRoomMessage, listener: IOnBubbleRequestListener<ResponsePostBubbleRoomMessage>) {
        MessageApiHolder().postRoomMessage(request).enqueue(bubbleCallback(listener))
    }

    fun getOpenChatDefaultImages(listener: IOnRequestListener<ResponseGetOpenChatDefaultImages>) {
        chatApi.getOpenChatDefaultImages().enqueue(OpenChatDefaultImagesCallback(listener, this))
    }

    // Open chat lists a page at a time: a moim's community rooms, the recommended and the recently made rooms.
    fun getOpenChatByOrder(moimIdx: Long, request: RequestGetOpenChatByOrder, listener: IOnRequestListener<ResponseGetOpenChatByOrder?>) {
        // The request is flattened with toMap into query parameters, and the moim index goes as
        // its own argument. Success is the body's ret, so a reply without a body counts as
        // failure.
        chatApi.getOpenChatCommunity(moimIdx, request.toMap()).enqueue(OpenChatByOrderCallback(listener))
    }

    fun searchOpenChatByOrder(request: RequestGetOpenChatByOrder, listener: IOnRequestListener<ResponseGetOpenChatByOrder?>) {
        // Sends the same paging request to the recommended list and reports through the same
        // callback as getOpenChatByOrder.
        chatApi.getOpenChatRecommend(request.toMap()).enqueue(OpenChatByOrderCallback(listener))
    }

    fun getOpenChatsByOrder(request: RequestGetOpenChatByOrder, listener: IOnRequestListener<ResponseGetOpenChatByOrder?>) {
        // Asks for the recently made rooms. OpenChatByOrderAltCallback treats ret exactly as
        // OpenChatByOrderCallback does.
        chatApi.getOpenChatRecent(request.toMap()).enqueue(OpenChatByOrderAltCallback(listener))
    }

    fun getStarTalkOrderDetail(orderId: String, listener: IOnRequestListener<ResponseGetStarTalkByOrderId>) {
        // Success here only needs a body to come back; GetStarTalkByOrderIdCallback never reads
        // its ret.
        chatApi.getStarTalkByOrderId(orderId).enqueue(GetStarTalkByOrderIdCallback(listener))
    }

    fun postStarTalkByOrderId(orderId: String, request: RequestGetStarTalkByOrderId, listener: IOnRequestListener<ResponsePostStarTalkByOrderId?>) {
        // As with the order detail, success is only that a body came back, whatever its ret says.
        chatApi.postStarTalkByOrderId(orderId, request).enqueue(StarTalkByOrderIdCallback(listener))
    }

    fun fetchStarTalkArtistSelect(orderId: String, request: RequestGetStarTalkCheckArtistSelect, listener: IOnRequestListener<ResponseGetStarTalkCheckArtistSelect>) {
        // The request goes as a query map, and a present body is reported as success.
        chatApi.getStarTalkCheckArtistSelect(orderId, request.toMap()).enqueue(CheckArtistSelectCallback(listener))
    }

    fun deleteStarTalkSubscribe(request: RequestPostStarTalkSubscribeDelete, listener: IOnRequestListener<ResponsePostStarTalkSubscribeDelete?>) {
        // Success follows the body's ret, and the body is passed on in either case.
        chatApi.postStarTalkSubscribeDelete(request).enqueue(SubscribeDeleteCallback(listener))
    }

    fun deleteOpenChatStar(roomIdx: String, request: RequestDeleteOpenChatStar, listener: IOnRequestListener<ResponseDeleteOpenChatStar>) {
        chatApi.deleteOpenChatStar(roomIdx, request).enqueue(DeleteOpenChatStarCallback(request, this, roomIdx, listener))
    }

    fun checkStarTalkChatCkey(request: RequestPostCheckStarTalkChatCkey, listener: IOnRequestListener<ResponsePostCheckStarTalkChatCkey>) {
        // This request goes through AuthApiHolder, the auth server's API, rather than the main
        // chat API.
        AuthApiHolder().postCheckStarTalkChatCkey(request).enqueue(CheckStarTalkCkeyCallback(listener))
    }

    fun getOpenChatHome(listener: IOnRequestListener<ResponseGetOpenChatHome>?) {
        // The listener may be null. The callback also gets this repository.
        chatApi.getOpenChatHome().enqueue(OpenChatHomeCallback(listener, this))
    }

    /** Syncs the held rooms with the server's room list, then reports whether that worked. */
    fun fetchOpenChatDefaultList(callback: ResultCallback) {
        // A list the server answered before a leave of this user's brings the left room back: it is asked again.
        val leaves = manager.leaves
        // The leaves value is read before the request and compared with the manager's current
        // value when the reply is handled. If they differ, the whole sync starts over with the
        // same callback, so the callback is only called after a reply that no leave overtook.
        // Leaves that keep arriving during each call keep it retrying.
        chatApi.getChatRooms().enqueue(GetChatRoomsCallback({ success -> if (leaves != manager.leaves) fetchOpenChatDefaultList(callback) else callback.onResult(success) }, this))
    }

    /** The held room of that type with the artist among its stars, or null. */
    fun findArtistRoomIdx(sender: String, roomType: Int): String? =
        manager.roomList.firstOrNull { it.roomType == roomType && it.openChatInfo?.starList?.contains(sender) == true }?.roomIdx

    /** The held room of that type that the other user is in, as a member or as its star, or null. */
    fun findRoomIdx(otherIdx: String?, roomType: Int): String? = manager.roomList.firstOrNull {
        // Rooms are checked in roomList order and the first match wins. If the user shares several
        // rooms of that type, the one held earlier is returned.
        it.roomType == roomType && (it.usersidxFromName.contains(otherIdx) || it.openChatInfo?.starList?.contains(otherIdx) == true)
    }?.roomIdx

    /** The params of a "deletechat" message for the talk; empty without my user or a talk index. */
    fun buildDeleteChatParams(roomIdx: String, talk: ChatMessage): MutableMap<String, Any> {
        // The user index is read once, and a null or empty value stops the build.
        val sender = UserInfoManager.inst().myUserIdx
        if (sender.isNullOrEmpty() || talk.idx <= 0L) return HashMap()
        // Each call makes a fresh ckey with createCkey, so two builds for the same talk carry
        // different keys. delidx is the talk's own idx.
        return hashMapOf("type" to "deletechat", "roomidx" to roomIdx, "sender" to sender,
            "ckey" to ChatRoomManager2.createCkey(), "delidx" to talk.idx)
    }

    /** The params of a "verifyrecv" read receipt up to lastIdx; empty without my user. */
    fun buildVerifyRecvParams(roomIdx: String, lastIdx: Long): MutableMap<String, Any> {
        val sender = UserInfoManager.inst().myUserIdx
        if (sender.isNullOrEmpty()) return HashMap()
        // osType is always 0 and a fresh ckey is made on every call. lastidx is sent as given,
        // without being checked against the room's stored last index.
        return hashMapOf("type" to "verifyrecv", "roomidx" to roomIdx, "sender" to sender,
            "ckey" to ChatRoomManager2.createCkey(), "lastidx" to lastIdx, "osType" to 0)
    }

    /**
     * Loads a TordaNex (bubble) room's messages from the message server, keeps those after the
     * room's last index and reports them like getChatRoomMessages.
     */
    fun loadBubbleMessages(request: RequestGetChatRoomsMessages, callback: ChatRoomManager2.BubbleCallback?) {
        val roomIdx = request.roomidx
        val info = roomIdx?.let { manager.getRoomInfo(it) }
        // A null room index and a room the manager does not hold both end here, and no network
        // call is made.
        if (roomIdx == null || info == null) {
            BubbleMessagesNullCallback(callback).invoke()
            return
        }
        // The last index is read before the request, so the filter later compares against the
        // state at call time, not at reply time.
        val lastIndex = manager.getRoomChatInfo(roomIdx)
        // The query string is built by hand: each request field becomes key=value, the value is
        // URL-encoded with Uri.encode, and the pairs are joined with & in the map's iteration
        // order. For example, roomidx 12 and startidx 5 give roomidx=12&startidx=5. Keys are not
        // encoded.
        val query = request.toMap().entries.joinToString("&") { "${it.key}=${Uri.encode(it.value)}" }
        // The full path with its query goes to getRoomMessage together with the xApiKey from
        // AppConfig, or an empty string when that key is null.
        MessageApiHolder().getRoomMessage("/api/v1/bubble/room/message?$query", AppConfig.getInstance().xApiKey ?: "")
            .enqueue(object : Callback<BubbleResponse<ResponseGetRoomMessage>> {
                override fun onFailure(call: Call<BubbleResponse<ResponseGetRoomMessage>>, t: Throwable) {
                    logApiFailure(call, t)
                    BubbleMessagesNullCallbackAlt(callback).invoke()
                }

                override fun onResponse(call: Call<BubbleResponse<ResponseGetRoomMessage>>, response: Response<BubbleResponse<ResponseGetRoomMessage>>) {
                    // A null chat list and an empty one go to different callbacks. A null list
                    // means no body, no data or no chats field; this lets the caller tell a reply
                    // without a list from an empty page.
                    val chats = response.body()?.data?.chats
                    when {
                        chats == null -> BubbleMessagesDoneSuspend(callback).invoke()
                        chats.isEmpty() -> BubbleMessagesEmptyResultSuspend(callback).invoke()
                        else -> CoroutineScope(Dispatchers.Main).launch {
                            BubbleMessagesFilterSuspend(chats, roomIdx, this@ChatRepository, callback, lastIndex, request, info)()
                        }
                    }
                }
            })
    }

    /** Stores the room's fetched talks, makes the newest its last talk and counts them unread unless the room is open. */
    private fun updateTalks(info: RoomInfo, roomIdx: String, talks: List<ChatMessage>): List<ChatMessage> {
        // Order matters here. The last index is raised from the whole fetched list first, then the
        // list is filtered, and only the talks that survive set the last talk and the unread
        // count.
        manager.updateLastIndexFromList(context, talks)
        val saved = manager.filterVisibleTalks(context, roomIdx, talks)
        manager.updateLastTalkFromList(context, saved)
        // Talks for the room the chat screen shows are not counted as unread. With no chat screen,
        // chatActivity is null, the comparison is true, and any saved talks raise the count.
        if (saved.isNotEmpty() && roomIdx != manager.chatActivity?.roomIdx) manager.increaseUnreadCount(context, info, saved)
        return saved
    }

    /**
     * Exposed read-only as hashTags. The hashTagLiveDataOf bridge hands this mutable instance to
     * module code.
     */
    private val hashTagLiveData = MutableLiveData<List<HashTagInfo>>()

    /** The open chat home's hash tags, as last loaded by getOpenChatHome. */
    val hashTags: LiveData<List<HashTagInfo>> get() = hashTagLiveData

    fun getStarTalk(listener: IOnRequestListener<ResponseStarTalk>) {
        // Success follows the body's ret. A body with ret false still reaches the listener
        // alongside the false.
        chatApi.getStarTalk().enqueue(StarTalkCallback(listener))
    }

    fun fetchStarTalkList(request: RequestGetStarTalkList, listener: IOnRequestListener<ResponseGetStarTalkList>) {
        // Sent through AuthApiHolder with the request as a query map. Every HTTP reply counts as
        // success, error statuses included, so the listener must check the body for null.
        AuthApiHolder().getStarTalkList(request.toMap()).enqueue(GetStarTalkListCallback(listener))
    }

    fun postStarTalkSave(request: RequestPostSaveStarTalk, listener: IOnRequestListener<ResponsePostSaveStarTalk>) {
        // Every HTTP reply counts as success, even one without a body.
        AuthApiHolder().postSaveStarTalk(request).enqueue(SaveStarTalkCallback(listener))
    }

    fun restoreStarTalk(request: RequestPostStarTalkRestore, listener: IOnRequestListener<ResponsePostStarTalkRestore>) {
        // A null room index is sent as an empty string. Success only needs a body to come back.
        chatApi.postStarTalkRestore(request.roomidx.orEmpty(), request).enqueue(PostStarTalkRestoreCallback(listener))
    }

    fun postStarTalkReplyList(request: RequestPostStarTalkReplyList, listener: IOnRequestListener<ResponsePostStarTalkReplyList>) {
        // Every HTTP reply counts as success, and the body may be null.
        AuthApiHolder().postStarTalkReplyList(request).enqueue(StarTalkReplyListCallback(listener))
    }

    fun postStarTalkReplyRedbell(request: RequestPostStarTalkReplyRedbell, listener: IOnRequestListener<ResponsePostStarTalkReplyRedbell>) {
        // Every HTTP reply counts as success, and the body may be null.
        AuthApiHolder().postStarTalkReplyRedbell(request).enqueue(PostStarTalkReplyRedbellCallback(listener))
    }

    fun updateTeamRoomProfile(request: RequestPutTeamRoomProfile, listener: IOnRequestListener<ResponsePutTeamRoomProfile>) {
        // Every HTTP reply counts as success, and the body may be null.
        AuthApiHolder().putTeamRoomProfile(request).enqueue(PutTeamRoomProfileCallback(listener))
    }

    /**
     * Creates the room and stores it. The user list is reloaded before the listener hears of it;
     * the notice flag is set when the server left some users out.
     */
    fun createChatRoom(request: RequestPostChatRooms, listener: ChatRoomUpdateListener) {
        chatApi.postChatRooms(request).enqueue(object : Callback<ResponsePostChatRooms> {
            // A transport failure reports no room, not created and no removed users.
            override fun onFailure(call: Call<ResponsePostChatRooms>, t: Throwable) {
                logApiFailure(call, t)
                listener.onRoomCreated(null, false, false)
            }

            override fun onResponse(call: Call<ResponsePostChatRooms>, response: Response<ResponsePostChatRooms>) {
                val body = response.body()
                val roominfo = body?.roominfo
                // Both a true ret and room info are required. Anything less gets the same failure
                // triple as a transport failure.
                if (body?.ret != true || roominfo == null) {
                    listener.onRoomCreated(null, false, false)
                    return
                }
                // The Ref holds the new room for MyUserCallback, which reads element once the user
                // reload finishes.
                val roomInfoRef = Ref.ObjectRef<RoomInfo?>()
                // The room is saved in the manager before the user reload starts, so it stays
                // stored even if that reload fails.
                roomInfoRef.element = RoomInfo(roominfo).also { manager.saveRoomInfo(context, it) }
                // The third argument is true when the body lists any removed users. MyUserCallback
                // passes it on as the notice flag whatever the reload's outcome.
                UserRepository.getInstance().loadMyUser(MyUserCallback(listener, roomInfoRef, !body.removeusers.isNullOrEmpty()))
            }
        })
    }

    fun inviteToChatRoom(roomIdx: String, request: RequestPostChatRoomsInvite, listener: IOnRequestListener<ResponsePostChatRoomsInvite>) {
        chatApi.postChatRoomsInvite(roomIdx, request).enqueue(PostChatRoomsInviteCallback(listener))
    }

    /** Posts to the room itself, as a restored room is taken up again. */
    fun exitChatRoom(roomIdx: String, listener: IOnRequestListener<BaseResponse>) {
        // Success follows ret, and a missing body counts as false.
        chatApi.postChatRoomsByRoomIdx(roomIdx).enqueue(BaseResponseCallback5(listener))
    }

    fun deleteChatRoomByRoomIdx(roomIdx: String, listener: IOnRequestListener<ResponseDeleteChatRoomsByRoomIdx>) {
        // An explicit body holding null is sent. On success the callback deletes any locally held
        // rooms that are absent from the returned list.
        chatApi.deleteChatRoomsByRoomIdx(roomIdx, RequestDeleteChatRoomsByRoomIdx(null)).enqueue(DeleteChatRoomsByRoomIdxCallback(listener))
    }

    fun updateChatRoomName(roomIdx: String, request: RequestPutChatRoomsName, callback: ResultCallback2) {
        // The name, favorite and alarm updates all report through resultCallback2, which passes on
        // ret and the error code.
        chatApi.putChatRoomsName(roomIdx, request).enqueue(resultCallback2(callback))
    }

    fun updateChatRoomFavorite(roomIdx: String, request: RequestPostChatRoomsFavorite, callback: ResultCallback2) {
        chatApi.postChatRoomsFavorite(roomIdx, request).enqueue(resultCallback2(callback))
    }

    fun updateChatRoomAlarm(roomIdx: String, request: RequestPostChatRoomsAlarm, callback: ResultCallback2) {
        chatApi.postChatRoomsAlarm(roomIdx, request).enqueue(resultCallback2(callback))
    }

    /** Reports ret and the error code of the reply; a failed call gives false and -1. */
    private fun <T : BaseResponse> resultCallback2(callback: ResultCallback2) = object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            logApiFailure(call, t)
            // A transport failure reports false with code -1. A reply without a body or without an
            // error code also yields -1.
            callback.onResult(false, -1)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // ret and errorCode are read from the body separately. A missing body gives false and
            // -1, and a body with ret true still passes its errorCode, or -1 if that is null.
            callback.onResult(response.body()?.ret == true, response.body()?.errorCode ?: -1)
        }
    }

    /** The signed-in artist's bubble room settings, from the auth server. */
    fun getConfirmStarUser(listener: IOnRequestListener<ResponseGetConfirmStarUser>) {
        // BaseRequest().toMap() supplies all the query parameters, so no caller input is sent.
        AuthApiHolder().getConfirmStarUser(BaseRequest().toMap()).enqueue(ConfirmStarUserCallback(listener))
    }

    fun postOpenChat(request: RequestPostOpenChat, listener: IOnRequestListener<ResponsePostOpenChat>) {
        chatApi.postOpenChat(request).enqueue(PostOpenChatCallback(listener, this))
    }

    fun updateOpenChat(roomIdx: String, request: RequestPutOpenChat, listener: IOnRequestListener<ResponsePutOpenChat>) {
        // On reply, PutOpenChatCallback saves the returned room and writes its index into the body
        // before the listener runs. Success means the body carried room info.
        chatApi.putOpenChat(roomIdx, request).enqueue(PutOpenChatCallback(listener))
    }

    fun searchOpenChat(request: RequestGetOpenChatSearch, listener: IOnRequestListener<ResponseGetOpenChatSearch>) {
        // Success follows the body's ret.
        chatApi.getOpenChatSearch(request.toMap()).enqueue(OpenChatSearchCallback(listener))
    }

    fun joinOpenChat(roomIdx: String, request: RequestPutOpenChatJoin, listener: IOnRequestListener<ResponsePutOpenChatJoin>) {
        chatApi.putOpenChatJoin(roomIdx, request).enqueue(PutOpenChatJoinCallback(listener, this))
    }

    fun postOpenChatAnonymousProfile(roomIdx: String, request: RequestPostOpenChatAnonymousProfile, listener: IOnRequestListener<ResponsePostOpenChatAnonymousProfile>) {
        chatApi.postOpenChatAnonymousProfile(roomIdx, request).enqueue(AnonymousProfileCallback(listener, this))
    }

    fun postOpenChatSubManager(roomIdx: String, request: RequestPostOpenChatSubManager, listener: IOnRequestListener<ResponsePostOpenChatSubManager>) {
        // OpenChatSubManagerCallback saves any returned room in the manager before the listener
        // hears the result.
        chatApi.postOpenChatSubManager(roomIdx, request).enqueue(OpenChatSubManagerCallback(listener, this))
    }

    /**
     * Sends exactly the same request, through the same callback, as postOpenChatSubManager.
     */
    fun postSubManagersAfterChange(roomIdx: String, request: RequestPostOpenChatSubManager, listener: IOnRequestListener<ResponsePostOpenChatSubManager>) =
        postOpenChatSubManager(roomIdx, request, listener)

    fun postOpenChatBan(roomIdx: String, request: RequestPostOpenChatBan, listener: IOnRequestListener<ResponsePostOpenChatBan>) {
        chatApi.postOpenChatBan(roomIdx, request).enqueue(OpenChatBanCallback(listener, this))
    }

    fun deleteOpenChatBan(roomIdx: String, userIdx: String, listener: IOnRequestListener<ResponseDeleteOpenChatBan>) {
        // DeleteOpenChatBanCallback saves any returned room and sets roomIdx on the body. Success
        // means room info came back, whatever ret says.
        chatApi.deleteOpenChatBan(roomIdx, userIdx).enqueue(DeleteOpenChatBanCallback(listener))
    }

    fun rejoinOpenChatBan(roomIdx: String, listener: IOnRequestListener<ResponsePutOpenChatBanRejoin>) {
        chatApi.putOpenChatBanRejoin(roomIdx).enqueue(PutOpenChatBanRejoinCallback(listener, this))
    }

    fun postOpenChatBlock(roomIdx: String, userIdx: String, listener: IOnRequestListener<ResponsePostOpenChatBlock>) {
        chatApi.postOpenChatBlock(roomIdx, userIdx).enqueue(OpenChatBlockCallback(listener, this))
    }

    fun deleteOpenChatBlock(roomIdx: String, userIdx: String, listener: IOnRequestListener<ResponseDeleteOpenChatBlock>) {
        // DeleteOpenChatBlockCallback saves the returned room too, but leaves the body's roomIdx
        // as the server sent it.
        chatApi.deleteOpenChatBlock(roomIdx, userIdx).enqueue(DeleteOpenChatBlockCallback(listener))
    }

    /** My red bell state in the room. */
    fun getOpenChatRedbell(roomIdx: String, listener: IOnRequestListener<BaseResponse>) {
        // The user index comes from UserInfoManager. A null one is sent as an empty path segment.
        chatApi.getOpenChatRedbellByUserIdx(roomIdx, UserInfoManager.inst().myUserIdx.orEmpty(), BaseRequest().toMap())
            .enqueue(BaseResponseCallback3(listener))
    }

    fun postOpenChatRedbellRequest(roomIdx: String, request: RequestGetOpenChatRedbell, listener: IOnRequestListener<BaseResponse>) {
        // Sends the request as a query map to the getOpenChatRedbell endpoint.
        chatApi.getOpenChatRedbell(roomIdx, request.toMap()).enqueue(BaseResponseCallback3(listener))
    }

    fun postOpenChatRedbell(roomIdx: String, request: RequestPostOpenChatRedbell, listener: IOnRequestListener<BaseResponse>) {
        // Every red bell call reports through BaseResponseCallback3, where success is the body's
        // ret.
        chatApi.postOpenChatRedbell(roomIdx, request).enqueue(BaseResponseCallback3(listener))
    }

    fun postOpenChatRedbellToSender(roomIdx: String, senderUserIdx: String, request: RequestPostOpenChatRedbell, listener: IOnRequestListener<BaseResponse>) {
        chatApi.postOpenChatRedbellSender(roomIdx, senderUserIdx, request).enqueue(BaseResponseCallback3(listener))
    }

    fun postChatRoomsVotes(roomIdx: String, request: RequestPostChatRoomsVotes, listener: IOnRequestListener<ResponsePostChatRoomsVotes>) {
        // PostVotesCallback treats ret as success, and a missing body counts as false.
        chatApi.postChatRoomsVotes(roomIdx, request).enqueue(PostVotesCallback(listener))
    }

    fun postChatRoomsVotesVoteItem(roomIdx: String, voteIdx: Long, request: RequestPostChatRoomsVotesVoteItem, listener: IOnRequestListener<ResponsePostChatRoomsVotesVoteItem>) {
        chatApi.postChatRoomsVotesVoteItem(roomIdx, voteIdx, request).enqueue(VotesVoteItemCallback(listener))
    }

    fun getChatRoomsVotes(roomIdx: String?, listener: IOnRequestListener<ResponseGetChatRoomsVotes>) {
        // A null room index is sent as an empty string.
        chatApi.getChatRoomsVotes(roomIdx.orEmpty()).enqueue(ChatRoomsVotesCallback(listener))
    }

    fun castChatRoomVote(roomIdx: String, voteIdx: Long, request: RequestPostChatRoomsVotesCast, listener: IOnRequestListener<ResponsePostChatRoomsVotesCast>) {
        chatApi.postChatRoomsVotesCast(roomIdx, voteIdx, request).enqueue(VotesCastCallback(listener))
    }

    fun completeChatRoomVote(roomIdx: String, voteIdx: Long, listener: IOnRequestListener<com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesComplete>) {
        chatApi.postChatRoomsVotesComplete(roomIdx, voteIdx).enqueue(VotesCompleteCallback(listener))
    }

    fun reqPostPungMessagesOpen(roomIdx: String, messageIdx: Long, listener: IOnRequestListener<BaseResponse?>) {
        // A new main-thread scope is used, so the listener hears a failed user check on the main
        // thread. The method itself returns before the check runs.
        CoroutineScope(Dispatchers.Main).launch {
            var userIdx = 0L
            // The user index is read off the main thread; a missing or unparsable one fails the
            // check below.
            withContext(Dispatchers.IO) {
                userIdx = UserInfoManager.inst().myUserIdx?.toLongOrNull() ?: 0L
            }
            // Without a valid user the request is not sent
            if (userIdx <= 0L) {
                listener.onResult(false, null)
                return@launch
            }
            // BaseResponseCallbackC reports the body's ret, with the body passed on either way.
            chatApi.postPungMessagesOpen(roomIdx, messageIdx).enqueue(BaseResponseCallbackC(listener))
        }
    }

    /**
     * Converts each star talk's start and end strings into the server timestamp format. Entries
     * that lack either date, parse to null or throw are left out, so the result can be shorter
     * than the input list.
     */
    private suspend fun getSubRangeList(starTalkList: List<StarTalkData>): List<SubListTime> {
        val rangeList = ArrayList<SubListTime>()
        // Parsing runs on the Default dispatcher. The list is filled inside, and because
        // withContext suspends until the block ends, the caller gets the complete list.
        withContext(Dispatchers.Default) {
            for (data in starTalkList) {
                val startDT = data.startDT ?: continue
                val endDT = data.endDT ?: continue
                try {
                    // Strings are read with the yyyy-MM-dd HH:mm:ss pattern and written back with
                    // the AppUtils timestamp format.
                    val startDate = starTalkTimeFormat.parse(startDT) ?: continue
                    val endDate = starTalkTimeFormat.parse(endDT) ?: continue
                    rangeList.add(SubListTime(serverTimeFormat.format(startDate), serverTimeFormat.format(endDate)))
                } catch (e: Exception) {
                    // entries whose dates cannot be parsed are skipped
                }
            }
        }
        return rangeList
    }

    /**
     * The manager calls and the broadcast all run on the IO dispatcher inside a fresh scope, so
     * the method returns before any of them run.
     */
    fun insertPersonalMsgList(roomIdx: String, messageList: ArrayList<ChatMessage>) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                manager.insertMessages(context, messageList)
                // getMessagesForRoom is given the inserted list, and its result, not messageList
                // itself, is what updateMessages writes.
                val roomMessages = manager.getMessagesForRoom(context, roomIdx, messageList)
                manager.updateMessages(context, roomMessages)
                // The broadcast goes out only after the three manager calls have returned.
                context.sendRoomBroadcast(roomIdx, 0L)
            }
        }
    }

    /**
     * Success is the body's ret. A missing body or a transport failure gives false.
     */
    private class StarTalkCallback(
        private val listener: IOnRequestListener<ResponseStarTalk>
    ) : Callback<ResponseStarTalk?> {
        override fun onFailure(call: Call<ResponseStarTalk?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<ResponseStarTalk?>, response: Response<ResponseStarTalk?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    /**
     * Success only needs a body to come back; ret is never read.
     */
    private class StarTalkByOrderIdCallback(
        private val listener: IOnRequestListener<ResponsePostStarTalkByOrderId?>
    ) : Callback<ResponsePostStarTalkByOrderId?> {
        override fun onFailure(call: Call<ResponsePostStarTalkByOrderId?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostStarTalkByOrderId?>,
            response: Response<ResponsePostStarTalkByOrderId?>
        ) {
            listener.onResult(response.body() != null, response.body())
        }
    }

    /**
     * Handles the reply the same way as OpenChatByOrderCallback: ret true is success, and the body
     * is passed on either way.
     */
    private class OpenChatByOrderAltCallback(
        private val listener: IOnRequestListener<ResponseGetOpenChatByOrder?>
    ) : Callback<ResponseGetOpenChatByOrder?> {
        override fun onFailure(call: Call<ResponseGetOpenChatByOrder?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponseGetOpenChatByOrder?>,
            response: Response<ResponseGetOpenChatByOrder?>
        ) {
            val body = response.body()
            listener.onResult(body?.ret == true, response.body())
        }
    }

    private class OpenChatByOrderCallback(
        private val listener: IOnRequestListener<ResponseGetOpenChatByOrder?>
    ) : Callback<ResponseGetOpenChatByOrder?> {
        override fun onFailure(call: Call<ResponseGetOpenChatByOrder?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponseGetOpenChatByOrder?>,
            response: Response<ResponseGetOpenChatByOrder?>
        ) {
            val body = response.body()
            listener.onResult(body?.ret == true, response.body())
        }
    }

    private class OpenChatSearchCallback(
        private val listener: IOnRequestListener<ResponseGetOpenChatSearch>
    ) : Callback<ResponseGetOpenChatSearch?> {
        override fun onFailure(call: Call<ResponseGetOpenChatSearch?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponseGetOpenChatSearch?>,
            response: Response<ResponseGetOpenChatSearch?>
        ) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    /**
     * Every HTTP reply counts as success, error statuses included, and the body may then be null.
     */
    private class SaveStarTalkCallback(
        private val listener: IOnRequestListener<ResponsePostSaveStarTalk>
    ) : Callback<ResponsePostSaveStarTalk?> {
        override fun onFailure(call: Call<ResponsePostSaveStarTalk?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostSaveStarTalk?>,
            response: Response<ResponsePostSaveStarTalk?>
        ) {
            listener.onResult(true, response.body())
        }
    }

    /**
     * This class is nested, not inner, so it takes the repository to reach its manager and
     * context.
     */
    private class OpenChatSubManagerCallback(
        private val listener: IOnRequestListener<ResponsePostOpenChatSubManager>,
        private val repository: ChatRepository
    ) : Callback<ResponsePostOpenChatSubManager?> {
        override fun onFailure(call: Call<ResponsePostOpenChatSubManager?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostOpenChatSubManager?>,
            response: Response<ResponsePostOpenChatSubManager?>
        ) {
            // Stores the returned room and passes its index back with the response
            val roominfo = response.body()?.roominfo
            if (roominfo != null) {
                val parsedRoomInfo = RoomInfo(roominfo)
                repository.manager.saveRoomInfo(repository.context, parsedRoomInfo)
                // The index set on the body is taken from the parsed RoomInfo, so the listener
                // reads the same index as the saved room.
                response.body()?.roomIdx = parsedRoomInfo.roomIdx
            }
            // Success means room info was present. ret is not consulted, so a body with ret false
            // but room info still succeeds.
            listener.onResult(response.body()?.roominfo != null, response.body())
        }
    }

    /**
     * This callback and its B, C and D variants below behave alike: ret true is success, the body
     * is passed on either way, and a transport failure gives false and null.
     */
    private class BaseResponseCallback(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class BaseResponseCallbackB(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class BaseResponseCallbackC(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class BaseResponseCallbackD(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    /**
     * Star talk start and end strings are parsed with this pattern and the KOREA locale.
     */
    private val starTalkTimeFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA)
    /**
     * A getter, so AppUtils.getTimestampFormat() is called on every access.
     */
    private val serverTimeFormat get() = AppUtils.getTimestampFormat()

    /**
     * Holds one star talk range after reformatting, with start and end as server timestamp
     * strings.
     */
    private class SubListTime(
        internal val dateStart: String,
        internal val dateEnd: String
    )


    /**
     * Looked up through ChatRoomManager2.getInstance on each access rather than kept in a field.
     * The nested callbacks reach it through the repository passed to them.
     */
    internal val manager: ChatRoomManager2
        get() = ChatRoomManager2.getInstance(context)

    /**
     * This callback and the inner ones after it belong to a repository instance, so they use its
     * manager and context directly. Success here is that a body came back.
     */
    inner class GetStarTalkByOrderIdCallback(private val listener: IOnRequestListener<ResponseGetStarTalkByOrderId>) :
        Callback<ResponseGetStarTalkByOrderId> {
        override fun onResponse(call: Call<ResponseGetStarTalkByOrderId>, response: Response<ResponseGetStarTalkByOrderId?>) {
            listener.onResult(response.body() != null, response.body())
        }

        override fun onFailure(call: Call<ResponseGetStarTalkByOrderId>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class StarTalkReplyListCallback(private val listener: IOnRequestListener<ResponsePostStarTalkReplyList>) :
        Callback<ResponsePostStarTalkReplyList> {
        override fun onResponse(call: Call<ResponsePostStarTalkReplyList>, response: Response<ResponsePostStarTalkReplyList?>) {
            // Every HTTP reply counts as success, and the body may be null.
            listener.onResult(true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkReplyList>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class PostStarTalkReplyRedbellCallback(private val listener: IOnRequestListener<ResponsePostStarTalkReplyRedbell>) :
        Callback<ResponsePostStarTalkReplyRedbell> {
        override fun onResponse(call: Call<ResponsePostStarTalkReplyRedbell>, response: Response<ResponsePostStarTalkReplyRedbell?>) {
            // Every HTTP reply counts as success, and the body may be null.
            listener.onResult(true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkReplyRedbell>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class BaseResponseCallback3(private val listener: IOnRequestListener<BaseResponse>) : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse?>) {
            // Success is the body's ret, with a missing body as false.
            listener.onResult(response.body()?.ret == true, response.body())
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }

    inner class DeleteChatRoomsCallback(private val listener: IOnRequestListener<ResponseDeleteChatRooms>) :
        Callback<ResponseDeleteChatRooms> {
        override fun onResponse(call: Call<ResponseDeleteChatRooms>, response: Response<ResponseDeleteChatRooms>) {
            // ret true is success even without a room list; in that case nothing is deleted
            // locally.
            if (response.body()?.ret == true) {
                val roomList = response.body()?.rooms
                // filterNot and map build a new list before any deleteRoom call, so deleting does
                // not disturb the walk over manager.roomList. Example: held rooms 1, 2 and 3 with
                // a returned list of 1 and 3 delete only room 2.
                if (roomList != null) {
                    // Deletes every local room whose index is not in the returned list
                    roomList.also { list ->
                        manager.roomList.filterNot { list.contains(it.roomIdx) }.map { it.roomIdx }
                            .forEach { manager.deleteRoom(context, it) }
                    }
                }
                listener.onResult(true, response.body())
            } else  listener.onResult(false, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteChatRooms>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }


    inner class DeleteChatRoomsByRoomIdxCallback(private val listener: IOnRequestListener<ResponseDeleteChatRoomsByRoomIdx>) :
        Callback<ResponseDeleteChatRoomsByRoomIdx> {
        override fun onResponse(call: Call<ResponseDeleteChatRoomsByRoomIdx>, response: Response<ResponseDeleteChatRoomsByRoomIdx>) {
            // Prunes local rooms in the same way as DeleteChatRoomsCallback, using the list from
            // the single-room delete reply.
            if (response.body()?.ret == true) {
                val roomList = response.body()?.rooms
                if (roomList != null) {
                    // Deletes every local room whose index is not in the returned list
                    roomList.also { list ->
                        manager.roomList.filterNot { list.contains(it.roomIdx) }.map { it.roomIdx }
                            .forEach { manager.deleteRoom(context, it) }
                    }
                }
                listener.onResult(true, response.body())
            } else listener.onResult(false, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteChatRoomsByRoomIdx>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }

    inner class CheckArtistSelectCallback(private val listener: IOnRequestListener<ResponseGetStarTalkCheckArtistSelect>) :
        Callback<ResponseGetStarTalkCheckArtistSelect> {
        override fun onResponse(call: Call<ResponseGetStarTalkCheckArtistSelect>, response: Response<ResponseGetStarTalkCheckArtistSelect?>) {
            // Success is that a body came back; ret is never read.
            listener.onResult(response.body() != null, response.body())
        }

        override fun onFailure(call: Call<ResponseGetStarTalkCheckArtistSelect>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class PostStarTalkRestoreCallback(private val listener: IOnRequestListener<ResponsePostStarTalkRestore>) :
        Callback<ResponsePostStarTalkRestore> {
        override fun onResponse(call: Call<ResponsePostStarTalkRestore>, response: Response<ResponsePostStarTalkRestore?>) {
            // Success is that a body came back; ret is never read.
            listener.onResult(response.body() != null, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkRestore>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class GetStarTalkListCallback(private val listener: IOnRequestListener<ResponseGetStarTalkList>) :
        Callback<ResponseGetStarTalkList> {
        override fun onResponse(call: Call<ResponseGetStarTalkList>, response: Response<ResponseGetStarTalkList?>) {
            // Every HTTP reply counts as success, and the body may be null.
            listener.onResult(true, response.body())
        }

        override fun onFailure(call: Call<ResponseGetStarTalkList>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class SubscribeDeleteCallback(private val listener: IOnRequestListener<ResponsePostStarTalkSubscribeDelete?>) :
        Callback<ResponsePostStarTalkSubscribeDelete> {
        override fun onResponse(call: Call<ResponsePostStarTalkSubscribeDelete>, response: Response<ResponsePostStarTalkSubscribeDelete>) {
            // Success follows the body's ret.
            listener.onResult(response.body()?.ret == true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkSubscribeDelete>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class DeleteOpenChatBanCallback(private val listener: IOnRequestListener<ResponseDeleteOpenChatBan>) :
        Callback<ResponseDeleteOpenChatBan> {
        override fun onResponse(call: Call<ResponseDeleteOpenChatBan>, response: Response<ResponseDeleteOpenChatBan?>) {
            // A returned room is saved and its index is copied to the body before the listener
            // runs.
            response.body()?.roominfo?.also {
                val tmpRoom = RoomInfo(it)
                manager.saveRoomInfo(context, tmpRoom)
                response.body()?.roomIdx = tmpRoom.roomIdx
            }
            listener.onResult(response.body()?.roominfo != null, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteOpenChatBan>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class PostBanWordsCallback(private val listener: IOnRequestListener<ResponsePostBanWords>) :
        Callback<ResponsePostBanWords> {
        override fun onResponse(call: Call<ResponsePostBanWords>, response: Response<ResponsePostBanWords>) {
            // Success follows the body's ret.
            listener.onResult(response.body()?.ret == true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostBanWords>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class DeleteOpenChatBlockCallback(private val listener: IOnRequestListener<ResponseDeleteOpenChatBlock>) :
        Callback<ResponseDeleteOpenChatBlock> {
        override fun onResponse(call: Call<ResponseDeleteOpenChatBlock>, response: Response<ResponseDeleteOpenChatBlock?>) {
            // The returned room is saved, but the body's roomIdx is left as the server sent it.
            response.body()?.roominfo?.also {
                val tmpRoom = RoomInfo(it)
                manager.saveRoomInfo(context, tmpRoom)
            }
            listener.onResult(response.body()?.roominfo != null, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteOpenChatBlock>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class PutOpenChatCallback(private val listener: IOnRequestListener<ResponsePutOpenChat>) :
        Callback<ResponsePutOpenChat> {
        override fun onResponse(call: Call<ResponsePutOpenChat>, response: Response<ResponsePutOpenChat?>) {
            // The room is saved and its index copied to the body. Success depends on roominfo
            // alone.
            response.body()?.roominfo?.also {
                val tmpRoom = RoomInfo(it)
                manager.saveRoomInfo(context, tmpRoom)
                response.body()?.roomIdx = tmpRoom.roomIdx
            }
            listener.onResult(response.body()?.roominfo != null, response.body())
        }

        override fun onFailure(call: Call<ResponsePutOpenChat>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class MyUserCallback(private val listener: ChatRoomUpdateListener, private val roomInfoRef: Ref.ObjectRef<RoomInfo?>, private val flag: Boolean) :
        IOnRequestListener<ResponseGetMyUser> {
        override fun onResult(success: Boolean, response: ResponseGetMyUser?) {
            // The reload's success and response are ignored. The listener always gets the saved
            // room, true whenever that room is set, and the flag given at construction.
            listener.onRoomCreated(roomInfoRef.element, roomInfoRef.element != null, flag)
        }
    }


    /**
     * This class is nested, not inner, so it takes the repository to reach its manager and
     * context.
     */
    class RoomInfoCallback (private val callback: ChatRoomManager2.RoomLoadCallback,
        private val repository: ChatRepository
    ) : Callback<ResponseGetChatRoomByRoomIdx> {

        override fun onFailure(call: Call<ResponseGetChatRoomByRoomIdx>, t: Throwable) {
            logApiFailure(call, t)
            callback.onRoomLoaded(null, false, -1)
        }

        override fun onResponse(call: Call<ResponseGetChatRoomByRoomIdx>, response: Response<ResponseGetChatRoomByRoomIdx>) {
            // errorCode falls back to -1 when there is no body or no code. It is passed on even on
            // success.
            val errorCode = response.body()?.errorCode ?: -1
            val roomInfo: RoomInfo
            val body =
                if (response.body()?.roominfo != null)
                    // Whatever updateRoomInfo2 returns becomes the reported room, so a null from
                    // it is reported as failure, just like missing room info.
                    repository.manager.updateRoomInfo2(repository.context, RoomInfo(response.body()?.roominfo))
                else
                    null

            if (body != null) {
                val subscribeRooms = ArrayList<RoomInfo>()
                subscribeRooms.add(body)
                // When MqttRepository.getInstance() returns null the subscription is skipped, and
                // the callback still hears success.
                MqttRepository.getInstance()?.subscribeTordaNexRooms(subscribeRooms)
                roomInfo = body
                callback.onRoomLoaded(roomInfo, true, errorCode)
            } else {
                callback.onRoomLoaded(null, false, errorCode)
            }
        }
    }

    class PutTeamRoomProfileCallback(
        private val listener: IOnRequestListener<ResponsePutTeamRoomProfile>
    ) : Callback<ResponsePutTeamRoomProfile> {

        override fun onFailure(call: Call<ResponsePutTeamRoomProfile>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<ResponsePutTeamRoomProfile>, response: Response<ResponsePutTeamRoomProfile>) {
            // Every HTTP reply counts as success, and the body may be null.
            listener.onResult(true, response.body())
        }
    }

    class BaseResponseCallback5(
        private val listener: IOnRequestListener<BaseResponse>
    ) : Callback<BaseResponse> {

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            // Success follows ret, and a missing body counts as false.
            listener.onResult(response.body()?.ret ?: false, response.body())
        }
    }

    /**
     * This is also the entry point for the next page: ChatMessagesCallback calls it again with the
     * same request after moving startidx forward.
     */
    fun reqGetChatRoomsMessages(
        msgRequest: RequestGetChatRoomsMessages,
        callback: ChatRoomManager2.BubbleCallback)
    {
        // A null room index is sent as an empty path segment. The whole request also goes as query
        // parameters.
        val call : Call<ResponseGetChatRoomsMessages>  = chatApi.getChatRoomsMessages(
            msgRequest.roomidx.orEmpty(), msgRequest.toMap())

        call.enqueue(ChatMessagesCallback(callback, this, msgRequest))
    }

    /**
     * Handles one page of room messages. It parses the talks, applies read receipts and the
     * openPung entries, raises the stored indexes and the unread count, reports the page, and may
     * request the next one.
     */
    class ChatMessagesCallback (private val callback: ChatRoomManager2.BubbleCallback,
                                private val repository: ChatRepository,
                                private val request: RequestGetChatRoomsMessages
    ) : Callback<ResponseGetChatRoomsMessages> {

        override fun onFailure(call: Call<ResponseGetChatRoomsMessages>, t: Throwable) {
            logApiFailure(call, t)
            // A failure reports null lists, false and next index 0. No further page is requested
            // from here.
            callback.onTalksLoaded(null, null, false, 0L)
        }

        override fun onResponse(
            call: Call<ResponseGetChatRoomsMessages>,
            response: Response<ResponseGetChatRoomsMessages>
        ) {
            // A false ret or a missing body is reported as failure, and nothing is stored.
            if (response.body()?.ret != true) {
                callback.onTalksLoaded(null, null, false, 0L)
                return
            }

            val body = response.body() ?: return

            // The work runs in a main-thread coroutine, so the callback and the chat screen calls
            // happen on the main thread. Parsing alone moves to Default.
            CoroutineScope(Dispatchers.Main).launch {

                // Missing last indexes become -1, and the comparisons below only raise stored
                // indexes when the server's value is larger. A missing next index becomes 0, which
                // ends paging.
                val lastDIdx = body.lastdidx ?: -1L
                val lastIdx = body.lidx ?: -1L
                val nextIdx = body.nextIdx ?: 0L
                var chats: ArrayList<ChatMessage>? = null
                var delChats: ArrayList<ChatMessage>? = null

                // Both lists are parsed on the Default dispatcher before anything touches the
                // room's stored state.
                withContext(Dispatchers.Default) {
                    //msg생성 로직
                    chats = repository.manager.parseTalksFromJson(repository.context, body.chats)
                    delChats = repository.manager.parseTalksFromJson(repository.context, body.delchats)
                }

                // The room must already be held. If not, the page is reported as failure and
                // nothing is stored, not even read receipts.
                val roomInfo: RoomInfo? = repository.manager.getRoomInfo(request.roomidx)

                if (roomInfo == null) {
                    callback.onTalksLoaded(null, null, false, 0L)
                    return@launch
                }

                // Read receipts are applied before any talks, using the server's verifyrecv as
                // given.
                repository.manager.setRoomVerifies(
                    repository.context,
                    request.roomidx,
                    body.verifyrecv
                )

                // Each entry's key is a message index and its value a time string. Entries whose
                // time is unparsable or whose key is not a number are skipped, and the rest of the
                // loop continues.
                val openPung = body.openPung
                if (openPung != null) {
                    for (next in openPung.entries) {
                        try {
                            val simpleDateFormat = AppUtils.getShortTimestampFormat()
                            val startDate =
                                simpleDateFormat.parse(next.value)
                            // Only times at or after the room's openPungCheckTime are applied.
                            // Example: with a check time of 1000, a time of 1000 ms or later is
                            // applied and 999 is not.
                            if (startDate != null && roomInfo.openPungCheckTime <= startDate.time) {
                                repository.manager.onPungClick(
                                    repository.context,
                                    request.roomidx,
                                    UserRepository.getInstance().myUseridx,
                                    next.key.toLongOrNull() ?: continue,
                                    startDate.time
                                )
                            }
                        } catch (e: ParseException) {
                            //do nothing
                        }
                    }
                    // The check time moves to the server's current time and the room is saved, so
                    // entries older than that are not applied again on a later page or fetch.
                    roomInfo.openPungCheckTime = (AppPreferences.getServerTimeMillis())
                    repository.manager.saveRoomInfo(repository.context, roomInfo)
                }


                var filledList: ArrayList<ChatMessage>? = null
                // With no talks, the stored last index is only raised to the server's lidx, never
                // lowered. Example: stored 40 and lidx 45 stores 45, while stored 50 and lidx 45
                // leaves 50.
                if (chats.isNullOrEmpty()) {
                    val roomChatInfo: LastIndexModel? = repository.manager.getRoomChatInfo(request.roomidx)
                    if (roomChatInfo != null && roomChatInfo.lastIdx < lastIdx) {
                        repository.manager.updateLastIndexInfo2(
                            repository.context,
                            request.roomidx,
                            lastIdx, -1, -1, -1
                        )
                    }
                } else {
                    // Same order as updateTalks: indexes are raised from the full list, then the
                    // list is filtered, then the last talk is set from the visible talks.
                    repository.manager.updateLastIndexFromList(repository.context, chats)
                    filledList =
                        repository.manager.filterVisibleTalks(
                            repository.context,
                            request.roomidx,
                            chats
                        )

                    repository.manager.updateLastTalkFromList(repository.context, filledList)

                    var needIncreaseUnReadCount = true
                    if (!filledList.isNullOrEmpty()) {
                        // For the room the chat screen shows, a banner for the newest visible talk
                        // is shown. Unread counting then goes ahead only when isInputDisabled()
                        // returns false; a true or a null result skips it.
                        if (request.roomidx == repository.manager.chatActivity?.roomIdx) {
                            repository.manager.chatActivity?.showNewMessageBanner(filledList.last())

                            if (repository.manager.chatActivity?.isInputDisabled() != false) {
                                needIncreaseUnReadCount = false
                            }
                        }
                        if (needIncreaseUnReadCount) {
                            repository.manager.increaseUnreadCount(
                                repository.context,
                                roomInfo,
                                filledList
                            )
                        }
                    }

                    //room lastIndex 계산
                    val roomChatInfo =
                        repository.manager.getRoomChatInfo(request.roomidx)
                    // Runs only when the server's lidx is past the stored one. The new last index
                    // is the largest of lidx and every parsed talk's idx, and the delete index is
                    // found the same way from dIdx. Example: stored 10, lidx 20 and talks 18 and
                    // 22 give 22.
                    if (roomChatInfo.lastIdx < lastIdx) { //update해야함
                        var maxIdx: Long = lastIdx
                        var maxDIdx: Long = lastDIdx
                        chats?.let { chatList ->
                            for (msg in chatList) {
                                if (maxIdx < msg.idx) maxIdx = msg.idx
                                if (maxDIdx < msg.dIdx) maxDIdx = msg.dIdx
                            }
                        }

                        roomChatInfo.lastIdx = maxIdx
                        roomChatInfo.lastDelIdx = maxDIdx

                        // An id above -1 means the row already exists and is updated. Otherwise
                        // the model is put into the manager's map under the room index and then
                        // inserted.
                        if (roomChatInfo.id > -1) LastIndexLoader.update(
                            repository.context,
                            roomChatInfo
                        )
                        else {
                            repository.manager.mLastIndexInfos[request.roomidx] = roomChatInfo
                            LastIndexLoader.insert(repository.context, roomChatInfo)
                        }
                    }

                }

                // With no deleted talks, the stored delete index is raised to lastdidx only when
                // it is behind. delChats is then cleared so the callback gets null rather than an
                // empty list.
                if (delChats.isNullOrEmpty()) {
                    val roomChatInfo: LastIndexModel? = repository.manager.getRoomChatInfo(request.roomidx)
                    if (roomChatInfo != null && roomChatInfo.lastDelIdx < lastDIdx) {
                        repository.manager.updateReadIndexes(
                            repository.context,
                            request.roomidx,
                            lastDIdx,
                            -1
                        )
                    }
                    delChats = null
                } else {
                    // Deleted talks first raise the stored delete index and are then filtered.
                    // Only the filtered list reaches the callback.
                    repository.manager.updateLastDIdx(repository.context, request.roomidx, delChats)
                    delChats = repository.manager.filterDeletedTalks(repository.context, delChats)
                }

                //콜백 호출
                callback.onTalksLoaded(filledList, delChats, true, nextIdx)

                //읽은 채팅 수가 모자를 경우
                if (1L <= nextIdx && nextIdx < lastIdx) {
                    // startidx is overwritten on the same request object, so the next call asks
                    // from nextIdx. Example: nextIdx 31 with lidx 50 fetches again from 31, while
                    // nextIdx 0 or 50 stops.
                    request.startidx = nextIdx.toString()
                    // Handler() binds to the current thread's looper, the main one inside this
                    // coroutine, so the next request is sent from a later main-thread turn, after
                    // the callback for this page.
                    Handler().post {
                        //nextIndex가 있으면 더 받아오자. 한번더 요청
                        reloadMessages(repository, request, callback)
                    }
                }
            }
        }


        private fun reloadMessages(
            repository: ChatRepository,
            request: RequestGetChatRoomsMessages,
            callback: ChatRoomManager2.BubbleCallback
        ) {
            // The next page goes through reqGetChatRoomsMessages, which builds a new
            // ChatMessagesCallback with the same callback and request.
            repository.reqGetChatRoomsMessages(request, callback)
        }
    }

    class PostVotesCallback(private val listener: IOnRequestListener<ResponsePostChatRoomsVotes>,
    ) : Callback<ResponsePostChatRoomsVotes> {
        override fun onResponse(
            call: Call<ResponsePostChatRoomsVotes>,
            response: Response<ResponsePostChatRoomsVotes>
        ) {
            // Success follows ret, and a missing body counts as false.
            listener.onResult(response.body()?.ret ?: false, response.body())
        }

        override fun onFailure(call: Call<ResponsePostChatRoomsVotes>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }
}
