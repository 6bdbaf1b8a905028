package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.data.model.api.IOnRequestListener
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
import com.soldeno.lysn.domains.MultiProfile
import com.soldeno.lysn.manager.UserDataManager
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
    private val userApiService by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(MiscApi::class.java)
    }

    private val serverAuthService by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerAuth()).create(AccountService::class.java)
    }

    private val serverMainUrl by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(FriendService::class.java)
    }

    private val gson by lazy {
        ApiClient.createGson()
    }

    /**
     * TypeToken keeps the List<MultiProfile> element type, which erasure would drop, so Gson can
     * build MultiProfile items.
     */
    private val multiProfileListType: Type by lazy {
        object : TypeToken<List<MultiProfile>>() {}.type
    }

    /**
     * 저장된 사용자 정보 로드
     */
    fun loadUsersInfo() {
        // Reads stored users off the main thread, then applies them on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val usersList = loadStoredUserInfoList()
            withContext(Dispatchers.Main) {
                // A null list means nothing was loaded, so the users-loaded flag is left as is.
                // The loading flag is cleared in both cases.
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

            // Requests are started from Main, and their callbacks run independently, one per
            // chunk.
            withContext(Dispatchers.Main) {
                for (devide in devideList) {
                    requestUsers(
                        RequestPostUsers(devide),
                        object : IOnRequestListener<ResponsePostUsers> {
                            // Runs once per chunk, so a successful batch of three chunks sends
                            // both events three times.
                            override fun onResult(ret: Boolean, result: ResponsePostUsers?) {
                                if (ret) {
                                    AppUtils.sendEvent(AppUtils.ACTION_FRIEND_NOTIFY_CHANGED)
                                    AppUtils.sendEvent(AppUtils.ACTION_CHATTING_LIST_RELOAD)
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
        userApiService.usersPost(usersV3).enqueue(
            object : Callback<ResponsePostUsers> {
                // Failures from the network or from conversion come here, are logged, and are
                // reported as (false, null).
                override fun onFailure(call: Call<ResponsePostUsers>, t: Throwable) {
                    logApiFailure(call, t)
                    callback.onResult(false, null)
                }

                override fun onResponse(call: Call<ResponsePostUsers>, response: Response<ResponsePostUsers>) {
                    val ret = response.body()?.ret == true
                    // Success needs both ret == true and a non-empty userInfoList. An accepted
                    // response with no users is reported as failure, with no result.
                    if (ret && !response.body()?.userInfoList.isNullOrEmpty()) {
                        val result = response.body() ?: return
                        updateUserInfoList(result.userInfoList)
                        // Derives userIdxList from the returned infos, so it matches what the
                        // server sent rather than what was asked for.
                        result.userIdxList = result.userInfoList?.map { it.useridx }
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
    fun updateUserAdditionalInfo(
        region: String?,
        gender: String?,
        birthday: String?,
        callback: IOnRequestListener<in ResponsePostUserOptionalProfile>
    ) {
        userApiService.postUserOptionalProfile(RequestPostUserOptionalProfile(region, gender, birthday)).enqueue(
            object : Callback<ResponsePostUserOptionalProfile> {
                override fun onFailure(call: Call<ResponsePostUserOptionalProfile>, t: Throwable) {
                    logApiFailure(call, t)
                    callback.onResult(false, null)
                }

                override fun onResponse(
                    call: Call<ResponsePostUserOptionalProfile>,
                    response: Response<ResponsePostUserOptionalProfile>
                ) {
                    // Local fields are overwritten whenever a body arrives, even when ret is
                    // false, and the callback's success still depends on ret.
                    response.body()?.let { profile ->
                        val info = myUserInfoHolder.value
                        info.region = profile.region
                        info.gender = profile.gender
                        info.birthday = profile.birthday
                        myUserInfoHolder.value = info
                    }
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
        userApiService.putPhoneNoSearchFlag(RequestPutPhoneNoSearchFlag(searchEnable)).enqueue(
            object : Callback<ResponsePutPhoneNoSearchFlag> {
                override fun onFailure(call: Call<ResponsePutPhoneNoSearchFlag>, t: Throwable) {
                    logApiFailure(call, t)
                    callback.onResult(false, null)
                }

                override fun onResponse(
                    call: Call<ResponsePutPhoneNoSearchFlag>,
                    response: Response<ResponsePutPhoneNoSearchFlag>
                ) {
                    // The callback fires only when mydata is a Map. A null body or null mydata
                    // reports failure, but a non-map mydata leaves the callback uncalled.
                    response.body()?.mydata?.let { mydata ->
                        if (mydata is Map<*, *>) {
                            // The flag is read from the response, not from searchEnable, and is
                            // saved before the callback so listeners see the stored value.
                            myUserInfoHolder.value.phoneNoSearchFlag =
                                AppUtils.parseBoolean(mydata["phoneNoSearchFlag"])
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
        userApiService.getBubble(userId, authkey).enqueue(
            object : Callback<ResponseGetBubble> {
                override fun onFailure(call: Call<ResponseGetBubble>, t: Throwable) {
                    logApiFailure(call, t)
                    callback?.onResult(false, null)
                }

                override fun onResponse(call: Call<ResponseGetBubble>, response: Response<ResponseGetBubble>) {
                    response.body()?.let { bubble ->
                        bubble.bubbleArtistUserInfoList?.let { artistUserInfoList ->
                            updateUserInfoList(artistUserInfoList)
                            // 내 버블 아티스트를 제외한 나머지 아티스트 목록
                            val artistList = artistUserInfoList.map { it.useridx }.toMutableList()
                            // Other artists are all artists minus my artists. For artists [a, b,
                            // c] and mine [b], the other list is [a, c]. Without
                            // myBubbleArtistUserList, every artist counts as other, and my list is
                            // left unchanged.
                            bubble.myBubbleArtistUserList?.let { myArtistList ->
                                UserDataManager.getInstance().setMyBubbleArtistList(myArtistList)
                                artistList.removeAll(myArtistList)
                            }
                            UserDataManager.getInstance().setOtherBubbleArtistList(artistList)
                        }
                        // Runs whenever a body arrives, even if the artist list is null, so the
                        // store map may be replaced with null.
                        UserDataManager.getInstance().setBubbleArtistStoreMap(bubble.bubbleArtistStoreMap)
                        bubble.bubbleLiveListHashUrl?.let {
                            BubbleRepository.getInstance().liveListHashUrl.postValue(it)
                        }
                        bubble.bubbleLiveListInterval?.let {
                            // The interval is narrowed with toInt(), so values beyond the Int
                            // range wrap.
                            BubbleRepository.getInstance().setLiveListInterval(it.toInt())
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
    fun requestServerTime(callback: AppUtils.ServerTimeCallback?) {
        userApiService.getServerTime().enqueue(
            object : Callback<ResponseGetServerTime> {
                override fun onFailure(call: Call<ResponseGetServerTime>, t: Throwable) {
                    logApiFailure(call, t)
                    // A failed call passes a null response, so onServerTimeResult must handle
                    // null.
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
        postFavoriteFriends(
            RequestPostFavoriteFriends(useridxs, state),
            object : IOnRequestListener<ResponsePostFavoriteFriends> {
                // The response data is ignored. Only success or failure reaches the
                // ActionCallback.
                override fun onResult(success: Boolean, data: ResponsePostFavoriteFriends?) {
                    if (success) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailed()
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
        postBlockFriends(
            RequestPostBlockFriends(blockUseridxs, state),
            object : IOnRequestListener<ResponsePostBlockFriends> {
                // The response data is ignored. Only success or failure reaches the
                // ActionCallback.
                override fun onResult(success: Boolean, data: ResponsePostBlockFriends?) {
                    if (success) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailed()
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
        val request = RequestPostRejectFriendRequested(currentUseridx, targetUseridx, uuid)
        requestApi(serverMainUrl.postRejectFriendRequested(request), callback) {
            // The rejected user is taken from the request that was sent, not from the response. A
            // null target leaves the local requested list unchanged.
            val rejectedUseridx = request.targetUseridx
            if (rejectedUseridx != null) {
                UserDataManager.getInstance().removeRequestedFriends(arrayListOf(rejectedUseridx))
            }
        }
    }

    companion object {
        @Volatile
        private var instance: UserRepository? = null

        fun getInstance(): UserRepository {
            return instance ?: synchronized(this) {
                instance ?: UserRepository().also { instance = it }
            }
        }
    }
}
