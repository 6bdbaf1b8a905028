/*
 * Holds the signed-in user and every other known user as UserInfo, in memory (a LiveData for my
 * user, a concurrent map for the rest) and in a local database, and wraps the Retrofit calls to
 * the auth and main servers. Most calls go through requestApi, whose success block writes answered
 * users back through saveUser and saveUserInfoList, and these update both the in-memory copy and
 * the database. Each answer is tied to the certi it was sent under, so work landing after logout
 * or a new sign-in changes nothing. One shared instance comes from getInstance;
 * handleSignInResponse or refreshLoginStatus must set my user before getUserInfo will fetch
 * unknown users, and logout clears everything.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.data.model.api.*
import com.soldeno.lysn.data.model.api.RequestPostBlockFriends
import com.soldeno.lysn.data.model.api.RequestPostFavoriteFriends
import com.soldeno.lysn.data.model.api.RequestPostRejectFriendRequested
import com.soldeno.lysn.data.model.api.RequestPostUserOptionalProfile
import com.soldeno.lysn.data.model.api.RequestPostUsers
import com.soldeno.lysn.data.model.api.RequestPutPhoneNoSearchFlag
import com.soldeno.lysn.data.model.api.ResponseGetBubble
import com.soldeno.lysn.data.model.api.ResponseGetServerTime
import com.soldeno.lysn.data.model.api.ResponsePostBlockFriends
import com.soldeno.lysn.data.model.api.ResponsePostFavoriteFriends
import com.soldeno.lysn.data.model.api.ResponsePostRejectFriendRequested
import com.soldeno.lysn.data.model.api.ResponsePostUserOptionalProfile
import com.soldeno.lysn.data.model.api.ResponsePostUsers
import com.soldeno.lysn.data.model.api.ResponsePutPhoneNoSearchFlag
import com.soldeno.lysn.api.v1.AccountService
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.FriendService
import com.soldeno.lysn.api.v1.MiscApi
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.api.v1.plainCallback
import com.soldeno.lysn.api.v1.requestCallback
import com.soldeno.lysn.data.local.UserDBHelper
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.userobject.UserInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import com.soldeno.lysn.domains.MoreInfo
import com.soldeno.lysn.domains.MultiProfile
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.contacts.AppPreferences
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 사용자 정보 Repository
 */
class UserRepository() {
    /**
     * Built on first use, on the main server URL with the MiscApi interface; serverMainUrl below
     * uses the same base URL but the FriendService interface, so the two are separate Retrofit
     * instances.
     */
    private val userApiService by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(MiscApi::class.java)
    }

    /**
     * Auth server client; sign-in, sign-up, policy, certi and force-update calls go here rather
     * than to the main server.
     */
    private val serverAuthService by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerAuth()).create(AccountService::class.java)
    }

    private val serverMainUrl by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(FriendService::class.java)
    }

    /**
     * The Gson shared with ApiClient, so multi-profile JSON parsed here follows the same settings
     * as network bodies.
     */
    private val gson by lazy {
        ApiClient.gson
    }

    /**
     * A TypeToken keeps the element type List<MultiProfile> at runtime, which a plain List class
     * would lose to erasure, so Gson can build MultiProfile items instead of maps.
     */
    private val multiProfileListType: Type by lazy {
        object : TypeToken<List<MultiProfile>>() {}.type
    }

    /**
     * 저장된 사용자 정보 로드
     */
    fun loadUsersInfo() {
        // The database read runs on the IO dispatcher and the results are applied on Main.
        // isInitialized turns true only when the read gives a list, even an empty one; a null read
        // leaves it false. loadingUsers is cleared in both cases.
        CoroutineScope(Dispatchers.IO).launch {
            val usersList = loadStoredUserInfoList()
            withContext(Dispatchers.Main) {
                if (usersList != null) {
                    setUsersLoaded(true)
                    for (info in usersList) {
                        putUserInfo(info)
                    }
                }
                setLoadingUsers(false)
            }
        }
    }

    /**
     * 서버-클라 갱신 데이터 리스트 요청
     */
    fun requestMultiUserInfoList(usersIdxList: List<String>) {
        // Splits the ids into chunks of at most 100 and sends one requestUsers per chunk. For 250
        // ids, devideCount is 2, giving [0,100) and [100,200), and the tail is [200, 250 % 100 +
        // 200) = [200,250).
        CoroutineScope(Dispatchers.IO).launch {
            // 100개씩 분할
            val divideSize = 100
            val devideList = ArrayList<List<String>>()
            val devideCount = usersIdxList.size / divideSize
            for (devide in 0 until devideCount) {
                devideList.add(usersIdxList.subList(devide * divideSize, devide * divideSize + divideSize))
            }
            devideList.add(
                usersIdxList.subList(
                    devideCount * divideSize,
                    usersIdxList.size % divideSize + devideCount * divideSize
                )
            )

            // The requests are enqueued from Main, and each successful chunk sends both broadcasts
            // on its own, so three chunks can mean up to three pairs of broadcasts.
            withContext(Dispatchers.Main) {
                for (devide in devideList) {
                    requestUsers(
                        RequestPostUsers(devide),
                        object : IOnRequestListener<ResponsePostUsers> {
                            override fun onResult(ret: Boolean, result: ResponsePostUsers?) {
                                if (ret) {
                                    AppUtils.sendBroadcastAction(MyApplication.getAppContext(), AppUtils.ACTION_FRIEND_DATA_CHANGED)
                                    AppUtils.sendBroadcastAction(MyApplication.getAppContext(), AppUtils.ACTION_CHATTING_LIST_RELOAD)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * 사용자 정보 요청
     */
    fun requestUsers(
        usersV3: RequestPostUsers,
        callback: IOnRequestListener<in ResponsePostUsers>
    ) {
        // Success needs ret true and a non-empty userInfoList; an empty list counts as failure
        // even when ret is true. On success the users are stored first, then userIdxList is
        // rebuilt from the answer's useridx values, so the callback sees the ids that actually
        // came back.
        serverMainUrl.createUsers(usersV3).enqueue(
            object : Callback<ResponsePostUsers> {
                override fun onFailure(call: Call<ResponsePostUsers>, t: Throwable) {
                    logApiFailure(call, t)
                    callback.onResult(false, null)
                }

                override fun onResponse(call: Call<ResponsePostUsers>, response: Response<ResponsePostUsers>) {
                    val ret = response.body()?.ret == true
                    if (ret && !response.body()?.userInfoList.isNullOrEmpty()) {
                        val result = response.body() ?: return
                        saveUserInfoList(result.userInfoList)
                        result.userIdxList = result.userInfoList?.map { it.useridx }?.toMutableList()
                        callback.onResult(true, result)
                        return
                    }
                    callback.onResult(false, null)
                }
            }
        )
    }

    /**
     * 프로필 추가 사용자 정보 수정
     */
    fun updateUserOptionalProfile(
        request: RequestPostUserOptionalProfile,
        callback: IOnRequestListener<in ResponsePostUserOptionalProfile>
    ) {
        serverAuthService.postUserOptionalProfile(request).enqueue(
            object : Callback<ResponsePostUserOptionalProfile> {
                override fun onFailure(call: Call<ResponsePostUserOptionalProfile>, t: Throwable) {
                    logApiFailure(call, t)
                    callback.onResult(false, null)
                }

                override fun onResponse(
                    call: Call<ResponsePostUserOptionalProfile>,
                    response: Response<ResponsePostUserOptionalProfile>
                ) {
                    // Local fields are overwritten only when a body arrives with ret true, and
                    // the callback's success also depends on ret.
                    response.body()?.takeIf { it.ret == true }?.let { profile ->
                        val info = myUserInfoHolder.value
                        info.region = profile.region
                        info.gender = profile.gender
                        info.birthday = profile.birthday
                        myUserInfoHolder.value = info
                    }
                    // The body, even a ret-false one, goes to the callback, but success is
                    // reported only for ret true.
                    callback.onResult(response.body()?.ret == true, response.body())
                }
            }
        )
    }

    /**
     * 전화번호 검색 허용 플래그 변경
     */
    fun changePhoneNoSearchFlag(
        searchEnable: Boolean,
        callback: IOnRequestListener<in ResponsePutPhoneNoSearchFlag>
    ) {
        serverMainUrl.updatePhoneNoSearchFlag(RequestPutPhoneNoSearchFlag(searchEnable)).enqueue(
            object : Callback<ResponsePutPhoneNoSearchFlag> {
                override fun onFailure(call: Call<ResponsePutPhoneNoSearchFlag>, t: Throwable) {
                    logApiFailure(call, t)
                    callback.onResult(false, null)
                }

                override fun onResponse(
                    call: Call<ResponsePutPhoneNoSearchFlag>,
                    response: Response<ResponsePutPhoneNoSearchFlag>
                ) {
                    // Success needs a body whose mydata is a Map. The flag is read from its
                    // "phoneNoSearchFlag" key through AppUtils.toBoolean, set on my user, and
                    // written to the database before the callback. A null body or null mydata
                    // reports failure.
                    response.body()?.mydata?.let { mydata ->
                        if (mydata is Map<*, *>) {
                            myUserInfoHolder.value.phoneNoSearchFlag =
                                AppUtils.toBoolean(mydata["phoneNoSearchFlag"])
                            storeMyUserInfo()
                            callback.onResult(true, response.body())
                        }
                    } ?: callback.onResult(false, null)
                }
            }
        )
    }

    /**
     * 버블 아티스트 관련 데이터 가져오기
     */
    fun requestBubbleUserInfo(
        userId: String?,
        authkey: String?,
        callback: IOnRequestListener<in ResponseGetBubble>?
    ) {
        serverMainUrl.getBubble().enqueue(
            object : Callback<ResponseGetBubble> {
                override fun onFailure(call: Call<ResponseGetBubble>, t: Throwable) {
                    logApiFailure(call, t)
                    callback?.onResult(false, null)
                }

                override fun onResponse(call: Call<ResponseGetBubble>, response: Response<ResponseGetBubble>) {
                    // Any non-null body counts as success, whatever its fields. The artists'
                    // UserInfo are stored, and the ids not already subscribed are saved as
                    // recommendations. For example, artists [a,b,c] with myBubbleArtistUserList
                    // [b] save [b] as subscribed and [a,c] as recommended.
                    response.body()?.let { bubble ->
                        bubble.bubbleArtistUserInfoList?.let { artistUserInfoList ->
                            saveUserInfoList(artistUserInfoList)
                            // 내 버블 아티스트를 제외한 나머지 아티스트 목록
                            val artistList = artistUserInfoList.map { it.useridx }.toMutableList()
                            bubble.myBubbleArtistUserList?.let { myArtistList ->
                                AppPreferences.getInstance().saveSubscribeBubbleArtistList(myArtistList)
                                artistList.removeAll(myArtistList)
                            }
                            AppPreferences.getInstance().saveRecommendBubbleArtistList(artistList)
                        }
                        // The store map is saved even when it is null. The hash URL and interval
                        // are changed only when present, and the interval is truncated to Int.
                        AppPreferences.getInstance().saveBubbleArtistStoreMap(bubble.bubbleArtistStoreMap)
                        bubble.bubbleLiveListHashUrl?.let {
                            AppState.getInstance().bubbleLiveListHashUrl.value = it
                        }
                        bubble.bubbleLiveListInterval?.let {
                            AppState.getInstance().bubbleLiveListInterval = it.toInt()
                        }
                        callback?.onResult(true, bubble)
                    } ?: callback?.onResult(false, null)
                }
            }
        )
    }

    /**
     * 서버 시간 요청
     */
    fun loadServerTime(callback: AppUtils.ResultCallback?) {
        // Both paths end in onServerTimeResult; a network failure passes null, which reports false
        // and leaves the stored server time unchanged.
        userApiService.getServerTime().enqueue(
            object : Callback<ResponseGetServerTime> {
                override fun onFailure(call: Call<ResponseGetServerTime>, t: Throwable) {
                    logApiFailure(call, t)
                    onServerTimeResult(callback, null)
                }

                override fun onResponse(
                    call: Call<ResponseGetServerTime>,
                    response: Response<ResponseGetServerTime>
                ) {
                    onServerTimeResult(callback, response.body())
                }
            }
        )
    }

    /**
     * 사용자 즐겨찾기 등록/해제
     */
    fun setFavoriteFriends(
        useridxs: List<String>,
        state: Int,
        callback: AppUtils.ActionCallback?
    ) {
        // State 1 adds the favorite and any other value deletes it. postFavoriteFriends sends one
        // request per id with this same listener, so for two ids the ActionCallback can be called
        // twice, once per answer.
        postFavoriteFriends(
            useridxs, state,
            object : IOnRequestListener<ResponsePostFavoriteFriends> {
                override fun onResult(success: Boolean, data: ResponsePostFavoriteFriends?) {
                    if (success) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailure()
                    }
                }
            }
        )
    }

    /**
     * 사용자 차단
     */
    fun blockFriends(
        blockUseridxs: List<String>,
        state: Int,
        callback: AppUtils.ActionCallback?
    ) {
        // Like setFavoriteFriends: 1 blocks, any other value unblocks, and there is one request
        // and one callback call per id.
        postBlockFriends(
            blockUseridxs, state,
            object : IOnRequestListener<ResponsePostBlockFriends> {
                override fun onResult(success: Boolean, data: ResponsePostBlockFriends?) {
                    if (success) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailure()
                    }
                }
            }
        )
    }

    /**
     * 친구 요청 거절
     */
    fun rejectPostFriendRequested(
        currentUseridx: String?,
        targetUseridx: String?,
        uuid: String?,
        callback: IOnRequestListener<in ResponsePostRejectFriendRequested>?
    ) {
        // Only targetUseridx goes into the request. On success, under the same session, that id is
        // removed from my user's requestFriends and my user is stored again.
        val request = RequestPostRejectFriendRequested(targetUseridx)
        requestApi(serverMainUrl.rejectFriendRequested(request), callback) {
            val rejectedUseridx = request.targetUseridx
            if (rejectedUseridx != null) {
                removeRequestedFriends(arrayListOf(rejectedUseridx))
            }
        }
    }

    /** Asks the users to be friends; on success my friend list follows the server's. */
    fun requestFriends(request: RequestPostFriends, listener: IOnRequestListener<in ResponsePostFriends>?) =
        requestApi(serverMainUrl.addFriends(request), listener) { response ->
            response.myUserInfo?.friends?.let {
                // The server's list replaces mine whole, and it only happens when the answer
                // carries myUserInfo.friends.
                myUserInfoHolder.value.friends = it
                storeMyUserInfo()
            }
        }

    /** Sends the address book auto friend request setting; on success my user keeps the same value. */
    fun requestAutoReqFriendFlag(listener: IOnRequestListener<in ResponsePutAutoReqFriendFlag>?) {
        // The preference is read once before sending, and this same value is written to my user on
        // success, even if the preference changed while the call was in flight.
        val flag = AppPreferences.getInstance().isAutoSyncFriend
        requestApi(serverMainUrl.updateAutoReqFriendFlag(RequestPutAutoReqFriendFlag(myUseridx, flag)), listener) {
            myUserInfoHolder.value.setAutoReqFriendFlag(flag)
            storeMyUserInfo()
        }
    }

    /** True while my friend request to the user is pending. */
    fun isFriendRequested(userIdx: String?): Boolean = myUserInfoHolder.value.requestFriends.contains(userIdx)

    /** Stores the user's new-friend notice time (0 clears it). */
    fun updateNotiTime(userIdx: String?, time: Long) {
        // getUserInfo never returns null, so for an unknown user a blank UserInfo with this idx is
        // written to the database with the time (and a server fetch may start). It is not put in
        // userInfoMap.
        val info = getUserInfo(userIdx) ?: return
        info.updatedNotiTime = time
        userDBHelper.addItemToDatabase(arrayListOf(info))
    }

    /**
     * Created on first use; every memory write of users below is mirrored to the database through
     * this helper.
     */
    private val userDBHelper by lazy { UserDBHelper() }

    /** Users other than me, by useridx. */
    private val userInfoMap = ConcurrentHashMap<String, UserInfo>()

    /** My user; its value is never null, an empty UserInfo until sign-in or the stored one is loaded. */
    private val myUserInfoHolder = object : MutableLiveData<UserInfo>(UserInfo()) {
        // The !! holds because the holder starts with a UserInfo and every write in this class
        // (setValue or postValue) passes a non-null one.
        override fun getValue(): UserInfo = super.getValue()!!
    }
    /**
     * myUserInfo and userInfoLive are the same LiveData under two names.
     */
    val myUserInfo: LiveData<UserInfo> get() = myUserInfoHolder
    val userInfoLive: LiveData<UserInfo> get() = myUserInfoHolder

    /**
     * Empty string, not null, when my user has no useridx yet, as before sign-in.
     */
    val myUseridx: String get() = myUserInfoHolder.value.useridx() ?: ""
    /**
     * Signed in means my user has a non-empty certi; logout replaces my user with a blank one,
     * which makes this false.
     */
    val isLoggedIn: Boolean get() = !myUserInfoHolder.value.certi.isNullOrEmpty()
    /**
     * Set by logout and cleared by handleSignInResponse; nothing else here changes it.
     */
    var isLoggedOut = false
        private set
    var isInitialized = false
        private set
    /** The last sign-in answer's isProtectorInfoRequired: a minor with no protector yet, whom the main screen asks for one. */
    var isProtectorInfoRequired = false
    private var loadingUsers = false
    var pendingIdxs = ArrayList<String>()
    /**
     * Direct access to the Retrofit services for callers that need calls this class doesn't wrap;
     * those calls skip requestApi's session check.
     */
    val api: AccountService get() = serverAuthService
    val friendApi: FriendService get() = serverMainUrl
    /**
     * Only the latest checkForceUpdate callback is kept; see checkForceUpdate.
     */
    private var forceUpdateCallback: ForceUpdateCallback? = null

    interface ForceUpdateCallback {
        fun onResult(success: Boolean, response: ResponseGetCheckForceUpdate?)
    }

    private fun setUsersLoaded(loaded: Boolean) { isInitialized = loaded }
    private fun setLoadingUsers(loading: Boolean) { loadingUsers = loading }

    /**
     * A suspend call run from loadUsersInfo on the IO dispatcher; a null result means nothing was
     * read.
     */
    private suspend fun loadStoredUserInfoList(): List<UserInfo>? = userDBHelper.loadFriendsList()

    private fun putUserInfo(info: UserInfo) {
        // A user without a useridx is skipped, since the map is keyed by it; a repeated useridx
        // replaces the earlier entry.
        info.useridx()?.let { userInfoMap[it] = parseProfiles(info) }
    }

    /** An answer's user has its profile keys only (Gson sets fields); the setters parse their lists. */
    private fun parseProfiles(info: UserInfo): UserInfo = info.apply {
        setMultiProfile(getMultiProfile())
        setMultiProfileBG(getMultiProfileBG())
    }

    /** Users asked from the server once in this session because the app had no info for them. */
    private val requestedIdxs = ConcurrentHashMap.newKeySet<String>()

    /**
     * A user the app holds no info for is asked from the server (once); it arrives with the friend-data event.
     * Until then the answer is a blank UserInfo of that idx, update time 0.
     */
    fun getUserInfo(userIdx: String?): UserInfo? {
        // My own idx always gets the live holder value, never a map copy, so edits to it reach the
        // LiveData's object.
        if (userIdx != null && userIdx == myUseridx) return myUserInfoHolder.value
        val info = userIdx?.let { userInfoMap[it] }
        // The fetch starts only when signed in, the idx is non-empty and not asked before. A
        // second call for the same unknown idx returns another blank UserInfo without a new
        // request.
        if (info == null && isLoggedIn && !userIdx.isNullOrEmpty() && requestedIdxs.add(userIdx)) requestMultiUserInfoList(listOf(userIdx))
        return info ?: UserInfo().apply { setUseridx(userIdx) }
    }

    fun saveUserInfoList(userInfoList: List<UserInfo>?) {
        // Null or empty input is a no-op. Otherwise each user replaces its map entry and the whole
        // list is written to the database in one call.
        if (userInfoList.isNullOrEmpty()) return
        userInfoList.forEach { putUserInfo(it) }
        userDBHelper.addItemToDatabase(ArrayList(userInfoList))
    }

    /** Makes [info] my user and stores it. */
    fun saveUser(info: UserInfo) {
        // setValue, so this must run on the main thread, which LiveData enforces.
        myUserInfoHolder.value = parseProfiles(info)
        storeMyUserInfo()
    }

    private fun storeMyUserInfo() {
        // container is set to 1 on my user before every write; refreshLoginStatus reads it back
        // with findUser("1").
        userDBHelper.addItemToDatabase(arrayListOf(myUserInfoHolder.value.also { it.container = 1 }))
    }

    /** Loads my stored user, so a signed-in user stays signed in across starts. */
    fun refreshLoginStatus() {
        // When nothing is found, my user stays as it is.
        userDBHelper.findUser("1")?.let { myUserInfoHolder.value = it }
    }

    fun handleSignInResponse(response: ResponsePostSignIn?, isAutoSignIn: Boolean) {
        // A null answer changes nothing, not even isLoggedOut. Config, settings, notice and
        // file-box values are written only when present. My user is saved before the other users,
        // so isLoggedIn is already true by the time those users are stored.
        response ?: return
        isLoggedOut = false
        isProtectorInfoRequired = response.isProtectorInfoRequired == true
        response.xApiKey?.let { AppConfig.getInstance().xApiKey = it }
        response.iotSettingList?.let { AppConfig.getInstance().iotServerList = it }
        response.appVersion?.let { AppConfig.getInstance().versionInfo = it }
        response.settings?.let { AppPreferences.getInstance().saveSettingsInfo(it) }
        response.notice?.let { AppUtils.noticeInfo = it }
        response.fileBoxSetting?.let { com.soldeno.lysn.file.FileBoxManager.getInstance().saveSetting(it) }
        response.myUserInfo?.let { saveUser(it) }
        saveUserInfoList(response.userInfoList)
    }

    fun logout(cause: String?) {
        // Clearing requestedIdxs lets users be fetched again after the next sign-in.
        isLoggedOut = true
        userInfoMap.clear()
        requestedIdxs.clear()
        com.soldeno.lysn.chatmanage.ChatRoomManager2.getInstance()?.clearRooms()
        MoimRepository.getInstance().clearCaches()
        com.soldeno.lysn.calendar.cache.CalendarEventCache.getInstance().clearEvents()
        // A server's answer ending the session logs out on the thread that read it (JsonResponseBodyConverter).
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) myUserInfoHolder.value = UserInfo()
        else myUserInfoHolder.postValue(UserInfo())
        // The database is emptied after the holder is reset, so a stored copy of my user doesn't
        // survive into the next start.
        userDBHelper.removeAllUsersInfo()
        // The push connection is the signed-out user's (RequestManager.sendBroadcastReLogin2 drops it too): kept,
        // the next user's start finds it connected and fetches none of his rooms.
        val dropPush = Runnable { com.soldeno.lysn.service.MqttRepository.getInstance()?.disconnectPushService() }
        // The push service is dropped on the main thread, posted there when logout runs elsewhere.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) dropPush.run()
        else android.os.Handler(android.os.Looper.getMainLooper()).post(dropPush)
    }

    /**
     * Each list getter returns an empty list when my user has no list, so callers need no null
     * checks.
     */
    fun getFriends2(): List<String> = myUserInfoHolder.value.friends ?: emptyList()
    fun getBlockFriends2(): List<String> = myUserInfoHolder.value.blockFriends ?: emptyList()
    fun getFavoriteFriends2(): List<String> = myUserInfoHolder.value.favoriteFriends ?: emptyList()
    fun getFavoriteList(): List<String> = getFavoriteFriends2()
    /**
     * Blocked users are filtered out at read time, so blocking someone hides them here without
     * editing newFriends.
     */
    fun getNewFriendsExcludingBlocked(): List<String> =
        (myUserInfoHolder.value.newFriends ?: emptyList()).filterNot { isBlocked(it) }
    fun isFavorite(userIdx: String?): Boolean = getFavoriteFriends2().contains(userIdx)
    fun isBlocked(userIdx: String?): Boolean = getBlockFriends2().contains(userIdx)
    /**
     * getUserInfo may start a server fetch for an unknown idx; the blank user it returns isn't
     * dropped out, so only a block excludes it.
     */
    fun isExcludedUser(userIdx: String?): Boolean = isBlocked(userIdx) || getUserInfo(userIdx)?.isDropOut == true

    fun parseMultiProfilesByKey(multiProfile: String?): List<MultiProfile>? =
        if (multiProfile.isNullOrEmpty()) null else gson.fromJson(multiProfile, multiProfileListType)
    fun parseMultiProfilesByBg(multiProfileBG: String?): List<MultiProfile>? = parseMultiProfilesByKey(multiProfileBG)

    /** My multi profiles without the one at [index], or null when there is none there. */
    fun removeMultiProfile(index: Int): List<MultiProfile>? {
        // Works on a copy, so my user is unchanged; the caller must send or save the result. For
        // [a,b,c] and index 1 it returns [a,c]; index 3 or -1 returns null.
        val list = myUserInfoHolder.value.multiProfileList?.toMutableList() ?: return null
        if (index !in list.indices) return null
        list.removeAt(index)
        return list
    }

    /** My multi profiles with the one at [index] moved first, or null when there is none there. */
    fun moveMultiProfileToTop(index: Int): List<MultiProfile>? {
        // A copy again. For [a,b,c] and index 2, removeAt gives c and add(0) gives [c,a,b]; index
        // 0 returns the same order.
        val list = myUserInfoHolder.value.multiProfileList?.toMutableList() ?: return null
        if (index !in list.indices) return null
        list.add(0, list.removeAt(index))
        return list
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseResponse> requestApi(call: Call<T>, listener: IOnRequestListener<in T>?, onSuccess: ((T) -> Unit)? = null) {
        // An answer is kept only for the session that asked: one that lands after a sign-out (or
        // the next user's sign-in) belongs to nobody signed in now.
        val session = myUserInfoHolder.value.certi
        call.enqueue(requestCallback(listener as IOnRequestListener<T>?) { response ->
            if (session == myUserInfoHolder.value.certi) response.body()?.let { onSuccess?.invoke(it) }
        })
    }

    /** Reports the server's force-update answer to the last callback given; null clears it. */
    fun checkForceUpdate(callback: ForceUpdateCallback?) {
        // The field is set before the null check, so passing null also stops any answer still in
        // flight from reaching an older callback. When calls overlap, every answer goes to the
        // newest callback, so it may be told more than once.
        forceUpdateCallback = callback
        callback ?: return
        requestApi(serverAuthService.getCheckForceUpdate(), object : IOnRequestListener<ResponseGetCheckForceUpdate> {
            override fun onResult(isSuccess: Boolean, response: ResponseGetCheckForceUpdate?) {
                forceUpdateCallback?.onResult(isSuccess, response)
            }
        })
    }

    fun loadActivities(userIdx: String, listener: IOnRequestListener<in ResponseGetActivities>?) =
        requestApi(serverMainUrl.getActivities(userIdx), listener)
    fun loadPopUp(listener: IOnRequestListener<in ResponseGetGetPopUp>?) = requestApi(serverAuthService.getPopup(), listener)
    fun loadPolicyList(request: RequestGetPolicyList, listener: IOnRequestListener<in ResponseGetPolicyList>?) =
        requestApi(serverAuthService.getPolicyList(request.toMap()), listener)
    fun postUserPolicyAgreement(request: RequestPostUserPolicyAgreement, listener: IOnRequestListener<in ResponsePostUserPolicyAgreement>?) =
        requestApi(serverAuthService.postUserPolicyAgreement(request), listener)
    fun deleteUserPolicyAgreement(request: RequestDeleteUserPolicyAgreement, listener: IOnRequestListener<in ResponseDeleteUserPolicyAgreement>?) =
        requestApi(serverAuthService.deleteUserPolicyAgreement(request), listener)
    fun getUserPolicyInfo(request: RequestGetUserPolicyInfo, listener: IOnRequestListener<in ResponseGetUserPolicyInfo>?) =
        requestApi(serverAuthService.getUserPolicyInfo(request.toMap()), listener)
    fun signIn(request: RequestPostSignIn, listener: IOnRequestListener<in ResponsePostSignIn>?) =
        requestApi(serverAuthService.postSignIn(request), listener)
    fun signInValidate(request: RequestPostSignInValidate, listener: IOnRequestListener<in ResponsePostSignInValidate>?) =
        requestApi(serverAuthService.postSignInValidate(request), listener)
    fun signInWithOAuth(request: RequestPostSignInWithOAuth, listener: IOnRequestListener<in ResponsePostSignIn>?) =
        requestApi(serverAuthService.postSignInOAuth(request), listener)
    fun signInValidateWithOAuth(request: RequestPostSignInValidateWithOAuth, listener: IOnRequestListener<in ResponsePostSignInValidateWithOAuth>?) =
        requestApi(serverAuthService.postSignInValidateWithOAuth(request), listener)
    fun loadSignUpOAuthUrl(listener: IOnRequestListener<in ResponseGetSignUpOAuthURL>?) =
        requestApi(serverAuthService.getSignUpOAuthURL(), listener)
    fun loadSignInOAuthUrl(listener: IOnRequestListener<in ResponseGetSignInOAuthURL>?) =
        requestApi(serverAuthService.getSignInOAuthURL(), listener)
    fun signUpWithOAuth(request: RequestPostSignUpWithOAuth, listener: IOnRequestListener<in ResponsePostSignUp>?) =
        requestApi(serverAuthService.postSignUpOAuth(request), listener)
    fun signUpForForkVer(request: RequestPostSignUpForForkVer, listener: IOnRequestListener<in ResponsePostSignUp>?) =
        requestApi(serverAuthService.postSignUpForForkVer(request), listener)
    fun validateSignUpEmail(request: RequestGetSignUpValidateEmail, listener: IOnRequestListener<in ResponseGetSignUpValidateEmail>?) =
        requestApi(serverAuthService.getSignUpValidateEmail(request.toMap()), listener)
    fun checkSignUpEmail(request: RequestGetCheckSignUpEmail, listener: IOnRequestListener<in ResponseGetCheckSignUpEmail>?) =
        requestApi(serverAuthService.getCheckSignUpEmail(request.toMap()), listener)
    fun sendSignUpEmail(request: RequestPostSendSignUpEmail, listener: IOnRequestListener<in ResponsePostSendSignUpEmail>?) =
        requestApi(serverAuthService.postSendSignUpEmail(request), listener)
    /**
     * These email-code calls go through plainCallback directly, not requestApi, so they have no
     * session check and no local writes.
     */
    fun sendSignUpEmailCode(request: RequestPostSignUpSendEmailCode, listener: IOnRequestListener<in BaseResponse>?) =
        serverAuthService.postSignUpSendEmailCode(request).enqueue(plainCallback(listener as IOnRequestListener<BaseResponse>?))
    fun signUpConfirmEmailCode(request: RequestPostSignUpConfirmEmailCode, listener: IOnRequestListener<in BaseResponse>?) =
        serverAuthService.postSignUpConfirmEmailCode(request).enqueue(plainCallback(listener as IOnRequestListener<BaseResponse>?))
    fun sendPhoneCode(request: RequestPostSendPhoneCode, listener: IOnRequestListener<in ResponsePostSendPhoneCode>?) =
        requestApi(serverAuthService.postSendPhoneCode(request), listener)
    fun getConfirmPhoneCode(request: RequestGetConfirmPhoneCode, listener: IOnRequestListener<in ResponseGetConfirmPhoneCode>?) =
        requestApi(serverAuthService.getConfirmPhoneCode(request.toMap()), listener)
    fun validatePhoneNo(request: RequestPostSignUpValidatePhoneNo, listener: IOnRequestListener<in ResponsePostSignUpValidatePhoneNo>?) =
        requestApi(serverAuthService.postSignUpValidatePhoneNo(request), listener)
    fun sendPasswordEmailCode(request: RequestPostPasswordSendEmailCode, listener: IOnRequestListener<in BaseResponse>?) =
        requestApi(serverAuthService.postPasswordSendEmailCode(request), listener)
    fun confirmPasswordEmailCode(request: RequestPostPasswordConfrimEmailCode, listener: IOnRequestListener<in BaseResponse>?) =
        requestApi(serverAuthService.postPasswordConfirmEmailCode(request), listener)
    fun sendAuthEmailCode(request: RequestPostAuthSendEmailCode, listener: IOnRequestListener<in BaseResponse>?) =
        serverAuthService.postAuthSendEmailCode(request).enqueue(plainCallback(listener as IOnRequestListener<BaseResponse>?))
    fun confirmEmailAuthCode(request: RequestPostAuthConfirmEmailCode, listener: IOnRequestListener<in BaseResponse>?) =
        serverAuthService.postAuthConfirmEmailCode(request).enqueue(plainCallback(listener as IOnRequestListener<BaseResponse>?))
    fun confirmEmail(request: RequestPostConfirmEmail, listener: IOnRequestListener<in BaseResponse>?) =
        requestApi(serverAuthService.postConfirmEmail(request), listener)
    /** Mails a code to the signed-in account's own address (the account verification's send). */
    fun loadAccountStatus(listener: IOnRequestListener<in BaseResponse>?) = requestApi(serverAuthService.postSendEmailCode(), listener)
    fun sendCertiEmail(request: RequestPostSendCertiEmail, listener: IOnRequestListener<in ResponsePostSendCertiEmail>?) =
        requestApi(serverAuthService.postSendCertiEmail(request), listener)
    fun getConfirmCerti(request: RequestGetConfirmCerti, listener: IOnRequestListener<in ResponseGetConfirmCerti>?) =
        requestApi(serverAuthService.getConfirmCerti(request.toMap()), listener)
    fun requestCerti(listener: IOnRequestListener<in ResponsePostCertikey>?) = requestApi(serverAuthService.postCertiKey(), listener)
    fun updatePassword(request: RequestPutPassword, listener: IOnRequestListener<in ResponsePutPassword>?) =
        requestApi(serverAuthService.putPassword(request), listener)
    fun getUserids(request: RequestGetUserids, listener: IOnRequestListener<in ResponseGetUserids>?) =
        requestApi(serverAuthService.getUserids(request.toMap()), listener)
    fun loadOptionalProfile(request: RequestGetOptionalProfile, listener: IOnRequestListener<in ResponseGetOptionalProfile>?) =
        requestApi(serverAuthService.getOptionalProfile(request.toMap()), listener)
    fun checkOptionProfile(request: RequestGetCheckOptionProfile, listener: IOnRequestListener<in ResponseGetCheckOptionProfile>?) =
        requestApi(serverAuthService.getCheckOptionalProfile(request.toMap()), listener)
    fun updateAgeStatus(request: RequestPutAgeStatus, listener: IOnRequestListener<in ResponsePutAgeStatus>?) =
        requestApi(serverAuthService.putAgeStatus(request), listener)

    /** Loads my user and the users it names, and stores them. */
    fun loadMyUser(listener: IOnRequestListener<in ResponseGetMyUser>?) =
        requestApi(serverMainUrl.getMyUser(BaseRequest().toMap()), listener) {
            // my user is saved before the users it names, as in handleSignInResponse.
            it.myUserInfo?.let { info -> saveUser(info) }
            saveUserInfoList(it.userInfoList)
        }
    /**
     * loadAccountInfo and refreshUserInfo are loadMyUser under other names; refreshUserInfo passes
     * no listener and only updates the stored users.
     */
    fun loadAccountInfo(listener: IOnRequestListener<in ResponseGetMyUser>?) = loadMyUser(listener)
    fun refreshUserInfo() = loadMyUser(null)
    /**
     * Sends my current useridx and certi along, though requestBubbleUserInfo builds its request
     * from neither.
     */
    fun loadBubble(listener: IOnRequestListener<in ResponseGetBubble>?) = requestBubbleUserInfo(myUseridx, myUserInfoHolder.value.certi, listener)
    fun postMyUserid(request: RequestPostMyUserid, listener: IOnRequestListener<in ResponsePostMyUserid>?) =
        requestApi(serverMainUrl.setMyUserid(request), listener)
    fun updateDeviceToken(request: RequestPutDeviceToken, listener: IOnRequestListener<in ResponsePutDeviceToken>?) =
        requestApi(serverMainUrl.updateDeviceToken(request), listener)
    fun updateMyUserProfile(request: RequestPutMyUserProfile, listener: IOnRequestListener<in ResponsePutMyUserProfile>?) =
        requestApi(serverMainUrl.updateMyUserProfile(request), listener)
    /** On success the friend keeps the name I gave (an empty one drops it). */
    fun updateFriendsName(userIdx: String, request: RequestPutFriendsName, listener: IOnRequestListener<in ResponsePutFriendsName>?) =
        requestApi(serverMainUrl.updateFriendsName(userIdx, request), listener) {
            // The name is trimmed, and blank text becomes null. For example, "  Bob " is kept as
            // "Bob" and "   " clears editedName. The user is then saved to both the map and the
            // database, even a blank one getUserInfo made up.
            getUserInfo(userIdx)?.let { info ->
                info.editedName = request.username?.trim()?.ifEmpty { null }
                saveUserInfoList(listOf(info))
            }
        }
    fun inviteName(request: RequestPostInviteName, listener: IOnRequestListener<in ResponsePostInviteName>?) =
        requestApi(serverMainUrl.postInviteName(request), listener)
    fun loadMyUserBgImages(listener: IOnRequestListener<in ResponseGetMyUserBgImages>?) =
        requestApi(serverMainUrl.getMyUserBgImages(), listener)
    fun checkIos(request: RequestGetCheckIos, listener: IOnRequestListener<in ResponseGetCheckIos>?) =
        requestApi(serverMainUrl.getCheckIos(request.toMap()), listener)
    fun decryptRequest(request: RequestPostDecrypt, listener: IOnRequestListener<in ResponsePostDecrypt>?) =
        requestApi(serverMainUrl.decrypt(request), listener)
    /** The account is gone: this device signs out before the screen hears of it (as SignOutViewModelImpl does). */
    fun dropOut(request: RequestPostDropOut, listener: IOnRequestListener<in ResponsePostDropOut>?) =
        requestApi(serverMainUrl.dropOut(request), listener) { logout(null) }
    /** On success my sent requests follow the server's. */
    fun requestFriendFromNormal(request: RequestPostRequestFriendFromNormal, listener: IOnRequestListener<in ResponsePostRequestFriend>?) =
        requestApi(serverMainUrl.requestFriendFromNormal(request), listener) { keepRequests(it.requestFriends, it.userInfoList) }
    /**
     * Unlike requestFriendFromNormal, the Moim and Room variants change nothing locally on
     * success.
     */
    fun requestFriendFromMoim(request: RequestPostRequestFriendFromMoim, listener: IOnRequestListener<in ResponsePostRequestFriend>?) =
        requestApi(serverMainUrl.requestFriendFromMoim(request), listener)
    fun requestFriendFromRoom(request: RequestPostRequestFriendFromRoom, listener: IOnRequestListener<in ResponsePostRequestFriend>?) =
        requestApi(serverMainUrl.requestFriendFromRoom(request), listener)
    /** On success my user (with its friends) and the new friends are stored. */
    fun acceptFriendRequested(request: RequestPostAcceptFriendRequested, listener: IOnRequestListener<in ResponsePostAcceptFriendRequested>?) =
        requestApi(serverMainUrl.acceptFriendRequested(request), listener) {
            // The other users are stored before my user, whose friends list comes from the answer.
            saveUserInfoList(it.userInfoList)
            it.myUserInfo?.let(::saveUser)
        }
    fun rejectFriendRequested(request: RequestPostRejectFriendRequested, listener: IOnRequestListener<in ResponsePostRejectFriendRequested>?) =
        rejectPostFriendRequested(null, request.targetUseridx, null, listener)
    fun cancelFriendRequest(request: RequestPostCancelFriendRequest, listener: IOnRequestListener<in ResponsePostCancelFriendRequest>?) =
        requestApi(serverMainUrl.cancelFriendRequest(request), listener) { keepRequests(it.requestFriends, it.userInfoList) }

    private fun keepRequests(requestFriends: List<String>?, users: List<UserInfo>?) {
        // The users are stored even when requestFriends is null; a null list leaves my sent
        // requests as they were rather than clearing them.
        saveUserInfoList(users)
        requestFriends ?: return
        myUserInfoHolder.value.requestFriends = requestFriends
        storeMyUserInfo()
    }
    /** The requesters (or, for my sent requests, the targets) come with the list and are stored. */
    fun loadFriendRequested(request: RequestGetFriendRequestedList, listener: IOnRequestListener<in ResponseGetFriendRequestedList>?) =
        requestApi(serverMainUrl.getFriendRequestedList(request.toMap()), listener) { saveUserInfoList(it.userInfoList) }
    fun loadFriendRequests(listener: IOnRequestListener<in ResponseGetFriendRequestList>?) =
        requestApi(serverMainUrl.getFriendRequestList(), listener) { saveUserInfoList(it.userInfoList) }
    fun requestNewFriends(request: RequestPostNewFriends, listener: IOnRequestListener<in ResponsePostNewFriends>?) =
        requestApi(serverMainUrl.requestNewFriends(request), listener)
    fun loadMoreMenus(request: RequestGetMoreMenus, moreInfoList: List<MoreInfo>?, listener: IOnRequestListener<in ResponseGetMoreMenus>?) =
        requestApi(userApiService.getMoreMenus(request.toMap()), listener) {
            // Saves the answer's moreInfo; the moreInfoList argument plays no part.
            com.soldeno.lysn.contacts.AppPreferences.getInstance().setMoreInfoList(com.soldeno.lysn.MyApplication.getAppContext(), it.moreInfo)
        }

    /** Fetches [userIdx] again and reports whether the server gave it. */
    fun updateFriend(userIdx: String, callback: AppUtils.ActionCallback?) {
        // Success here means requestUsers' rule: ret true and a non-empty user list. On success
        // the user is already in the map and the database.
        requestUsers(RequestPostUsers(listOf(userIdx)), object : IOnRequestListener<ResponsePostUsers> {
            override fun onResult(isSuccess: Boolean, response: ResponsePostUsers?) {
                if (isSuccess) callback?.onSuccess() else callback?.onFailure()
            }
        })
    }

    /**
     * The current state picks the opposite one: a favorite sends 0 (delete) and a non-favorite
     * sends 1 (add). The result is the same for toggleBlockFriend.
     */
    fun toggleFavoriteFriend(userIdx: String, callback: AppUtils.ActionCallback?) =
        setFavoriteFriends(listOf(userIdx), if (isFavorite(userIdx)) 0 else 1, callback)
    fun toggleBlockFriend(userIdx: String, callback: AppUtils.ActionCallback?) =
        blockFriends(listOf(userIdx), if (isBlocked(userIdx)) 0 else 1, callback)

    /** Sends the favorite state (1 on, 0 off) of each user; the answer's users are stored. */
    private fun postFavoriteFriends(useridxs: List<String>, state: Int, listener: IOnRequestListener<ResponsePostFavoriteFriends>) =
        useridxs.forEach { idx ->
            requestApi(serverMainUrl.favoriteFriends(idx, RequestPostFavoriteFriends(if (state == 1) "add" else "delete")), listener) {
                // The answer's my user is saved first and then the users, for each id's answer
                // separately.
                it.myUserInfo?.let(::saveUser)
                saveUserInfoList(it.userInfoList)
            }
        }

    /** Sends the block state (1 on, 0 off) of each user; the answer's users are stored. */
    private fun postBlockFriends(useridxs: List<String>, state: Int, listener: IOnRequestListener<ResponsePostBlockFriends>) =
        useridxs.forEach { idx ->
            requestApi(serverMainUrl.blockFriends(idx, RequestPostBlockFriends(if (state == 1) "add" else "delete")), listener) {
                it.myUserInfo?.let(::saveUser)
                saveUserInfoList(it.userInfoList)
            }
        }

    private fun removeRequestedFriends(useridxs: List<String>) {
        // minus builds a new list without those ids; a null list stays null, and my user is stored
        // either way.
        myUserInfoHolder.value.requestFriends = myUserInfoHolder.value.requestFriends?.minus(useridxs)
        storeMyUserInfo()
    }

    private fun onServerTimeResult(callback: AppUtils.ResultCallback?, response: ResponseGetServerTime?) {
        // The server time is saved whenever the body has one, even with ret false, but the
        // callback reports true only for ret true.
        response?.time?.let { AppPreferences.setServerTime(it) }
        callback?.onResult(response?.ret == true)
    }

    companion object {
        @Volatile
        private var instance: UserRepository? = null

        @JvmStatic
        fun getInstance(): UserRepository {
            return instance ?: synchronized(this) {
                instance ?: UserRepository().also { instance = it }
            }
        }
    }
}
