package com.soldeno.lysn.friendList.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.live.replay.model.ResponsePlayingLiveInfo
import com.soldeno.lysn.userobject.UserInfo
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.Collator
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import shared.AppContextProvider
import shared.AppUtil
import shared.CancelButton
import shared.ChatRoomManager
import shared.ConfirmButton
import shared.DialogButton
import shared.DialogInfo
import shared.DialogText
import shared.FriendItem
import shared.FriendListItem
import shared.FriendRepository
import shared.FriendTagStateRepository
import shared.FriendTagStateUpdater
import shared.FriendsListener
import shared.FriendsViewModel
import shared.LiveFriendItem
import shared.LiveFriendListItem
import shared.LiveKeyRepository
import shared.LiveStatusRepository
import shared.MyBubbleArtistRepository
import shared.MyProfileItem
import shared.NameIndex
import shared.ProfileImageUrl
import shared.RecommendArtistRepository
import shared.SectionHeaderItem
import shared.UserInfoRepository
import shared.UserRepository

/** FriendsViewModel 인터페이스의 구현체 클래스입니다. */
class FriendsViewModelImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val friendRepository: FriendRepository,
    private val friendTagStateRepository: FriendTagStateRepository,
    private val friendTagStateUpdater: FriendTagStateUpdater,
    private val liveStatusRepository: LiveStatusRepository,
    private val myBubbleArtistRepository: MyBubbleArtistRepository,
    private val recommendArtistRepository: RecommendArtistRepository,
    private val liveKeyRepository: LiveKeyRepository
) : ViewModel(), FriendsViewModel {

    /** 목록과 설정 값의 JSON 변환에 쓰는 Gson 입니다. */
    private val gson = Gson()
    /** 내 사용자 정보로 만든 내 프로필 항목을 담는 LiveData 입니다. */
    private val myProfileData: LiveData<MyProfileItem> = userRepository.dataSource.myUserInfo.map { info ->
        MyProfileItem(
            profileImageUrl(info),
            info.username,
            info.profileMessage ?: ""
        ) {
            // Only opens my profile once my user id is known. An empty or null id leaves the click
            // with no effect.
            if (!info.useridx.isNullOrEmpty()) {
                listener?.openProfile(info.useridx, false)
            }
        }
    }
    /** 내 버블 아티스트 id 목록을 담는 LiveData 입니다. */
    private val myBubbleArtistIds: LiveData<List<String>> =
        myBubbleArtistRepository.preferences.myBubbleArtistIdsJson.map { parseList(it) }
    /** 추천 아티스트 id 목록을 담는 LiveData 입니다. */
    private val recommendArtistIds: LiveData<List<String>> =
        recommendArtistRepository.preferences.recommendArtistIdsJson.map { parseList(it) }
    /** 영역별 접힘 상태를 담는 LiveData 입니다. */
    private val tagFoldStates: LiveData<Map<Int, Boolean>> =
        friendTagStateRepository.preferences.friendTagStatesJson.map { parseMap(it) }
    /** 라이브 중인 친구 목록 항목을 담는 LiveData 입니다. */
    private val liveFriendList: LiveData<LiveFriendListItem?> = liveStatusRepository.tracker.playingLives()
        .mapLatest { lives -> toLiveFriendList(lives) }
        .flowOn(Dispatchers.Default)
        .asLiveData()

    /** 라이브 상태 조회가 시작된 상태인지 관리하는 변수입니다. */
    private var isRefreshing: Boolean = false
    /** 화면 이동과 다이얼로그 표시를 담당하는 listener 입니다. */
    internal var listener: FriendsListener? = null
    /** 내 버블 아티스트의 친구 항목 목록입니다. */
    private val myBubbleArtistList: LiveData<List<FriendItem>> =
        friendItemsOf(myBubbleArtistIds)
    /** 추천 아티스트의 친구 항목 목록입니다. */
    private val recommendedList: LiveData<List<FriendItem>> =
        friendItemsOf(recommendArtistIds)

    /** 라이브 영역이 접혀 있는지 나타내는 LiveData 입니다. */
    private val enabledLiveData: LiveData<Boolean> = tagFoldStates.map { configs ->
        configs[TAG_LIVE] ?: false
    }

    /** 내 버블 아티스트 영역이 접혀 있는지 나타내는 LiveData 입니다. */
    private val myBubbleFolded: LiveData<Boolean> = tagFoldStates.map { configs ->
        configs[TAG_MY_BUBBLE_ARTIST] ?: false
    }

    /** 추천 아티스트 영역이 접혀 있는지 나타내는 LiveData 입니다. */
    private val recommendFolded: LiveData<Boolean> = tagFoldStates.map { configs ->
        configs[TAG_RECOMMEND_ARTIST] ?: false
    }

    /** 목록 맨 위로 이동시키는 스크롤 위치 값입니다. -1 은 이동 없음입니다. */
    private val scrollPositionFlow = MutableStateFlow(-1)

    /**
     * A key change restarts the tracker only while updates are on. When they are off, the new key
     * is picked up by the next startLiveStatusUpdates, which reads the current value. Observed
     * from init until onCleared.
     */
    private val liveKeyObserver = Observer<String> { key ->
        // 라이브 키가 바뀌면, 조회 중일 때 새 키로 라이브 상태 조회를 시작합니다.
        if (isRefreshing) {
            liveStatusRepository.tracker.start(viewModelScope, key)
        }
    }

    init {
        liveKeyRepository.preferences.liveKey.observeForever(liveKeyObserver)
    }

    override fun onCleared() {
        liveKeyRepository.preferences.liveKey.removeObserver(liveKeyObserver)
        super.onCleared()
    }

    override fun registerListener(listener: FriendsListener?) {
        this.listener = listener
    }

    /** 라이브 상태 조회를 시작합니다. */
    override fun startLiveStatusUpdates() {
        // The flag is set before the tracker starts, so a key change arriving from now on also
        // restarts it with the new key.
        isRefreshing = true
        // The live key must already hold a value here. The cast throws when it is null.
        val liveKey = liveKeyRepository.preferences.liveKey.value as String
        liveStatusRepository.tracker.start(viewModelScope, liveKey)
    }

    /** 라이브 상태 조회를 중지합니다. */
    override fun stopLiveStatusUpdates() {
        // Once the flag is cleared, later key changes no longer restart the tracker.
        isRefreshing = false
        liveStatusRepository.tracker.stop(viewModelScope)
    }

    /** 목록을 맨 위로 스크롤시킨 뒤 스크롤 위치 값을 초기화합니다. */
    override fun scrollToTop() {
        viewModelScope.launch {
            // A StateFlow skips a value equal to its current one. Returning to -1 afterwards is
            // what lets the next call emit 0 again, and -1 also tells collectors there is no move.
            scrollPositionFlow.emit(0)
            delay(10)
            scrollPositionFlow.emit(-1)
        }
    }

    /** 내 버블 아티스트 수를 나타내는 LiveData 를 반환합니다. 없으면 빈 문자열입니다. */
    override fun myBubbleArtistCount(): LiveData<String> {
        // An empty id list gives "" so no count is shown. For example, three ids give "3".
        return myBubbleArtistIds.map { if (it.isEmpty()) "" else it.size.toString() }
    }

    override fun onAddFriendClicked() {
        if (!AppUtil.isClickable()) return
        listener?.openAddFriend()
    }

    override fun onFriendSettingsClicked() {
        if (!AppUtil.isClickable()) return
        listener?.openFriendSettings()
    }

    /** 화면에 보일 전체 항목 목록을 반환합니다. 원본 값이 바뀔 때마다 다시 만듭니다. */
    override fun friendListItems(): LiveData<List<FriendListItem>> {
        // Each call builds a new mediator. Any source change rebuilds the whole list from the
        // current value of all seven sources.
        val mediator = MediatorLiveData<List<FriendListItem>>()
        val sources = listOf(
            myProfileData, enabledLiveData, liveFriendList, myBubbleFolded,
            myBubbleArtistList, recommendFolded, recommendedList
        )
        for (source in sources) {
            // The emitted value is ignored. updateFriendListItems reads each source's current
            // value instead.
            mediator.addSource(source, Observer<Any?> { updateFriendListItems(mediator) })
        }
        return mediator
    }

    override fun scrollEvents(): Flow<Int> {
        return scrollPositionFlow
    }

    /**
     * 영역의 접힘 상태를 반전해 저장합니다.
     *
     * @param type 영역 구분 값.
     */
    private fun isValidPerfMetricToggle(type: Int) {
        // Works from the last parsed map. Two toggles made before tagFoldStates updates both start
        // from the same map.
        val updatedValues = tagFoldStates.value ?: emptyMap()
        val newValue = updatedValues.toMutableMap()
        // A missing entry counts as unfolded, so the first toggle stores true. For example,
        // {"200":true} becomes {"200":true,"1":true} after toggling 1.
        newValue[type] = !(newValue[type] ?: false)
        friendTagStateUpdater.preferences.friendTagStatesJson.value = gson.toJson(newValue).orEmpty()
    }

    private fun liveOnTagClicked() {
        isValidPerfMetricToggle(TAG_LIVE)
    }

    private fun myBubbleArtistTagClicked() {
        isValidPerfMetricToggle(TAG_MY_BUBBLE_ARTIST)
    }

    private fun recommendArtistTagClicked() {
        isValidPerfMetricToggle(TAG_RECOMMEND_ARTIST)
    }

    // json 을 list 로 변환하는 함수
    private fun parseList(json: String?): List<String> {
        // Null or empty input gives an empty list. The elvis covers Gson returning null for the
        // JSON literal null.
        return if (json.isNullOrEmpty()) emptyList()
        else gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            ?: emptyList()
    }

    /** json string 에서 map 으로 변환하는 함수 */
    private fun parseMap(json: String?): Map<Int, Boolean> {
        // Gson writes Int keys as JSON names such as "200". This TypeToken turns them back into
        // Int.
        return if (json.isNullOrEmpty()) emptyMap()
        else gson.fromJson<Map<Int, Boolean>>(json, object : TypeToken<Map<Int, Boolean>>() {}.type)
            ?: emptyMap()
    }

    /**
     * 사용자 id 목록 LiveData 를 이름순으로 정렬된 친구 항목 목록 LiveData 로 변환합니다.
     *
     * @param data 사용자 id 목록을 담은 LiveData.
     */
    private fun friendItemsOf(data: LiveData<List<String>>): LiveData<List<FriendItem>> {
        // The context is read once, when the LiveData is built, and reused for every name lookup.
        val context = AppContextProvider.getContext()
        // A new id list cancels the lookup still running for the previous list.
        // distinctUntilChanged then drops a result equal to the one before it.
        return data.asFlow()
            .flatMapLatest { userIds ->
                val users = flowOf(userIds)
                    .flatMapLatest { ids -> userInfoRepository.findUserInfos(ids) }
                    .conflate()
                    .flowOn(Dispatchers.IO)
                flow {
                    // UserListMapper maps, sorts and emits each user list into this flow.
                    users.collect(UserListMapper(this, this@FriendsViewModelImpl, context))
                }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    /** 재생 중인 라이브 중 내 것이 아니고 아티스트 목록에 있는 것만 라이브 항목으로 만듭니다. */
    private fun toLiveFriendList(lives: List<ResponsePlayingLiveInfo>?): LiveFriendListItem? {
        // Null means there is no live section, header included.
        if (lives.isNullOrEmpty()) return null
        // With my info not loaded yet, this is "" and no live is filtered out as my own.
        val myUserIdx = userRepository.dataSource.myUserInfo.value?.useridx ?: ""
        // The artist lists are read once at this moment, not observed. A later change to them
        // shows only when the tracker emits again.
        val artistIds = (myBubbleArtistIds.value ?: emptyList()) + (recommendArtistIds.value ?: emptyList())
        val items = lives
            .filter { it.starUserIdx != myUserIdx && it.starUserIdx in artistIds }
            .map { live ->
                val userInfo = UserInfoManager.inst().getUserInfoWithIdx(live.starUserIdx)
                LiveFriendItem(
                    live.liveID,
                    profileImageUrl(userInfo),
                    userInfo?.getUserName(AppContextProvider.getContext()) ?: ""
                ) { onLiveClicked(live) }
            }
        // When no live matches, the result is null rather than an empty item, so the section is
        // hidden.
        return if (items.isNotEmpty()) LiveFriendListItem(items) else null
    }

    /**
     * 라이브 항목 클릭을 처리합니다.
     * 내 버블 아티스트면 라이브로 이동하고, 아니면 안내 다이얼로그를 띄웁니다.
     */
    private fun onLiveClicked(live: ResponsePlayingLiveInfo) {
        // Each missing value below ends the click silently, with no dialog and no navigation.
        val context = AppContextProvider.getContext() ?: return
        val starUserIdx = live.starUserIdx ?: return
        // Only my bubble artists lead to the live. Recommended artists get the dialog instead.
        if ((myBubbleArtistIds.value ?: emptyList()).contains(starUserIdx)) {
            val roomIdx = ChatRoomManager.instance.roomStore.findRoomWith(starUserIdx)?.roomIdx ?: return
            val liveId = live.liveID ?: return
            listener?.openLive(roomIdx, liveId)
        } else {
            val nickname = live.nickname ?: ""
            val message = String.format(context.getString(2131756498), nickname)
            val texts = listOf(
                DialogText(message),
                DialogText(2131756448).apply {
                    textColor = 2131099720
                    textSize = 14.0f
                }
            )
            val buttons = listOf<DialogButton>(
                CancelButton(),
                ConfirmButton {
                    // The chat opens only when a room key is found for this user.
                    val roomKey = friendRepository.dataSource.findRoomKey(starUserIdx)
                    if (roomKey != null) {
                        listener?.openChat(starUserIdx, roomKey)
                    }
                }
            )
            listener?.showDialog(DialogInfo(null, texts, buttons, false))
        }
    }

    /** 내 프로필, 라이브, 내 버블 아티스트, 추천 아티스트 순서로 전체 항목 목록을 만듭니다. */
    private fun updateFriendListItems(mediator: MediatorLiveData<List<FriendListItem>>) {
        // The order of the adds below is the on-screen order: profile, live, my bubble artists,
        // recommended artists.
        val items = ArrayList<FriendListItem>()
        myProfileData.value?.let { items.add(it) }
        val liveList = liveFriendList.value
        if (liveList != null) {
            // A missing fold state counts as expanded. When folded, the header stays and only the
            // body is left out.
            val folded = enabledLiveData.value ?: false
            items.add(
                SectionHeaderItem(
                    true, 2131099741, 0.0f, 2131756074, null, false, 2131099741, true,
                    folded, this::liveOnTagClicked
                )
            )
            if (!folded) {
                items.add(liveList)
            }
        }
        val myBubbleList = myBubbleArtistList.value
        // An empty or not-yet-loaded list hides the section, header included.
        if (!myBubbleList.isNullOrEmpty()) {
            val folded = myBubbleFolded.value ?: false
            items.add(
                SectionHeaderItem(
                    true, 0, 0.28f, 2131755971, myBubbleList.size.toString(), true, 2131099720, false,
                    folded, this::myBubbleArtistTagClicked
                )
            )
            if (!folded) {
                items.addAll(myBubbleList)
            }
        }
        val recommendList = recommendedList.value
        // Same rule as above: an empty recommended list shows no header.
        if (!recommendList.isNullOrEmpty()) {
            val folded = recommendFolded.value ?: false
            items.add(
                SectionHeaderItem(
                    false, 0, 0.0f, 2131756948, recommendList.size.toString(), true, 2131099720, false,
                    folded, this::recommendArtistTagClicked
                )
            )
            if (!folded) {
                items.addAll(recommendList)
            }
        }
        mediator.value = items
    }

    companion object {
        private const val TAG_LIVE = 200
        private const val TAG_MY_BUBBLE_ARTIST = 1
        private const val TAG_RECOMMEND_ARTIST = 2

        /** 탈퇴하지 않은 사용자의 프로필 썸네일(없으면 프로필 사진) 주소를 반환합니다. */
        internal fun profileImageUrl(info: UserInfo?): String? {
            // Dropped-out users get no image. The thumbnail is preferred, and the full photo key
            // is the fallback.
            if (info != null && !info.isDropOut) {
                var photoKey = info.defaultProfileThumbnailPhotoKey
                if (photoKey.isNullOrEmpty()) {
                    photoKey = info.defaultProfilePhotoKey
                }
                if (!photoKey.isNullOrEmpty()) {
                    return ProfileImageUrl.build(AppContextProvider.getContext(), photoKey)
                }
            }
            return null
        }

        /**
         * 친구 항목을 이름순으로 정렬하고 이름의 색인 글자별로 묶습니다.
         * 색인 글자는 로케일 순으로 놓고 "#" 묶음은 맨 뒤에 둡니다.
         */
        internal fun sortByName(items: List<FriendItem>): List<FriendItem> {
            AppContextProvider.getContext()
            val locale = Locale.getDefault()
            val collator = Collator.getInstance(locale)
            val nameIndex = NameIndex.create(locale, AppUtil.getAppLanguage())
            // Labels are cached by first character, so every name with the same first character,
            // or every empty name, gets the label computed for the first such name.
            val labelCache = HashMap<String, String>()
            // Items are sorted before grouping, and the LinkedHashMap keeps each group in collator
            // order.
            val groups = items.asSequence()
                .sortedWith { first, second -> collator.compare(first.userName, second.userName) }
                .groupByTo(LinkedHashMap<String, MutableList<FriendItem>>()) { item ->
                    labelCache.getOrPut(item.userName.take(1)) {
                        nameIndex.index.getBucketLabel(nameIndex.index.getBucketIndex(item.userName))
                    }
                }
            // Apart from "#", labels are ordered by the collator, and "#" always goes last. For
            // example, labels "B", "#" and "A" come out as A, B, #.
            val (hashKeys, otherKeys) = groups.keys.partition { it == "#" }
            val result = ArrayList<FriendItem>()
            for (key in otherKeys.sortedWith(collator) + hashKeys) {
                result.addAll(groups[key] ?: emptyList())
            }
            return result.toList()
        }
    }
}
