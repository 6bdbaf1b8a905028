/*
 * Builds the list of artists who are live now for the friends screen, keeping only subscribed or
 * recommended artists other than the current user. The repository's flow is filtered and mapped to
 * UI states off the main thread and exposed as LiveData. Fetching starts in onResume, is cleared
 * in pause, and restarts for each new bubbleLiveListHashUrl value while resumed. Tapping a
 * subscribed artist emits a chat room index and live ID; otherwise a dialog preset is emitted
 * whose OK button can emit the artist index and store value.
 */
package com.soldeno.lysn.friendList.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.live.on.BubbleLiveOnArtistUiState
import com.soldeno.lysn.live.on.BubbleLiveOnArtistsRepository
import com.soldeno.lysn.live.replay.model.ResponsePlayingLiveInfo
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.SingleLiveEvent
import com.soldeno.lysn.userobject.UserInfo
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class FriendsViewModelImpl(
    private val bubbleLiveOnArtistsRepository: BubbleLiveOnArtistsRepository
) : ViewModel(), FriendsViewModel {
    /**
     * Holds (star chat room index, live ID); published through getOpenLiveEvents.
     */
    private val soBubbleLiveItemClicked = SingleLiveEvent<Pair<String?, String?>>()
    private val _bubbleDialogEvents = SingleLiveEvent<CustomDialogFullPresetData>()
    private val _bubbleStoreEvents = SingleLiveEvent<Pair<String, String>>()
    /**
     * Gates hashUrlObserver so the fetch restarts only between onResume and pause.
     */
    private var isResume = false
    override fun getEvents(): SingleLiveEvent<CustomDialogFullPresetData> = _bubbleDialogEvents

    // Pair of artist idx and store value
    override fun getOpenProfileEvents(): SingleLiveEvent<Pair<String, String>> = _bubbleStoreEvents

    override fun getArtistList(): LiveData<List<BubbleLiveOnArtistUiState>> = bubbleLiveOnArtistUiStates

    /**
     * mapLatest drops an unfinished mapping when a newer list arrives. For example, with my index
     * "A", a live list of A, B and C, subscribed [B] and recommended [C], the result keeps B and
     * C.
     */
    private val bubbleLiveOnArtistUiStates: LiveData<List<BubbleLiveOnArtistUiState>> =
        bubbleLiveOnArtistsRepository.getBubbleLiveOnArtists()
            .mapLatest { bubbleLiveOnArtistStates ->
                if (bubbleLiveOnArtistStates.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // The preference lists are read on each emission, so subscription changes
                    // apply to the next list.
                    val context = MyApplication.getAppContext()
                    val myUserIdx = UserRepository.getInstance().myUseridx
                    val subscribedStarIdxList = AppPreferences.getInstance().getSubscribeBubbleArtistList(context).orEmpty()
                    val recommendedStarIdxList = AppPreferences.getInstance().getRecommendBubbleArtistList(context).orEmpty()
                    bubbleLiveOnArtistStates.filter { bubbleLiveOnArtistState ->
                        bubbleLiveOnArtistState.starUserIdx != myUserIdx && (subscribedStarIdxList.contains(bubbleLiveOnArtistState.starUserIdx) || recommendedStarIdxList.contains(bubbleLiveOnArtistState.starUserIdx))
                    }.map { bubbleLiveOnState ->
                        val userInfo = UserInfoManager.inst().getUserInfoWithIdx(bubbleLiveOnState.starUserIdx)
                        // A missing user info gives a null image and an empty name, not a skipped
                        // row.
                        BubbleLiveOnArtistUiState(
                            bubbleLiveOnState.liveID,
                            getProfileImageUrl(userInfo),
                            getUserName(userInfo),
                            View.OnClickListener {
                                // The listener captures the raw response item, so the click path
                                // reads its starUserIdx, liveID and nickname.
                                onBubbleLiveItemClicked(
                                    bubbleLiveOnState
                                )
                            })
                    }
                }
            }
            .flowOn(Dispatchers.Default)
            .asLiveData()

    // Every new bubbleLiveListHashUrl value restarts the fetch with that value, but only while
    // resumed. Observed from init until onCleared.
    private val hashUrlObserver = Observer<String> { currentUserIdx ->
        if (isResume) {
            bubbleLiveOnArtistsRepository.startGetBubbleLiveOnArtists(
                viewModelScope,
                currentUserIdx
            )
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared or
        // it keeps this view model alive.
        AppState.getInstance().bubbleLiveListHashUrl.observeForever(hashUrlObserver)
    }

    override fun onCleared() {
        AppState.getInstance().bubbleLiveListHashUrl.removeObserver(hashUrlObserver)
        super.onCleared()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getOpenLiveEvents(): SingleLiveEvent<Pair<String, String>> {
        // Generic types are erased at runtime, so this cast always succeeds and either slot can
        // still hold null.
        return this.soBubbleLiveItemClicked as SingleLiveEvent<Pair<String, String>>
    }

    override fun pause() {
        isResume = false
        // Hands the scope to the repository to stop its fetch; later hash URL changes are ignored
        // until onResume.
        bubbleLiveOnArtistsRepository.clear(viewModelScope)
    }

    override fun onResume() {
        isResume = true
        // Starts at once with the current value, which is null if nothing has been posted yet.
        bubbleLiveOnArtistsRepository.startGetBubbleLiveOnArtists(
            viewModelScope,
            AppState.getInstance().bubbleLiveListHashUrl.value
        )
    }

    private fun onBubbleLiveItemClicked(item: ResponsePlayingLiveInfo) {
        // Throttled clicks, a missing context or a null star index return without emitting
        // anything.
        if (!AppUtils.isClickAllowed()) return
        val context = MyApplication.getAppContext() ?: return
        val starUserIdx = item.starUserIdx ?: return
        val isSubscribedBubbleArtist =
            AppPreferences.getInstance().getSubscribeBubbleArtistList(context)
                ?.contains(starUserIdx) == true
        if (isSubscribedBubbleArtist) {
            val starRoomIdx =
                ChatRoomManager2.getInstance().findStarChatRoom(starUserIdx).roomIdx
            soBubbleLiveItemClicked.setValue(Pair(starRoomIdx, item.liveID))
        } else {
            // The first text fills the artist's nickname (empty if null) into the subscribe
            // message; the second is a smaller grey store hint.
            val versData = CustomDialogFullPresetData(
                customDialogItems = listOf(
                    ImageConfig(
                        String.format(
                            context.getString(R.string.need_subscribe_for_bubble_live),
                            item.nickname ?: ""
                        )
                    ),
                    ImageConfig(R.string.move_to_store_for_bubble_live).apply {
                        textColor = R.color.clr_bk_30
                        textSize = 14f
                    }
                ),
                footerFooterButtons = listOf(
                    CancelButtonConfig(),
                    OkButtonConfig(View.OnClickListener {
                        val storeValue =
                            AppPreferences.getInstance().getBubbleArtistStoreValue(
                                context,
                                starUserIdx
                            )
                        // Emits only when a store value is saved for this artist; otherwise the OK
                        // tap emits nothing here.
                        if (storeValue != null) {
                            _bubbleStoreEvents.setValue(Pair(starUserIdx, storeValue))
                        }
                    })
                )
            )
            // The screen observing getEvents shows this dialog.
            _bubbleDialogEvents.setValue(versData)
        }
    }

    // Thumbnail key first, then the full profile photo key
    private fun getProfileImageUrl(userInfo: UserInfo?): String? {
        // Users who have dropped out get no image.
        if (userInfo == null || userInfo.isDropOut) return null
        var photoKey = userInfo.defaultProfileThumbnailPhotoKey
        if (photoKey.isNullOrEmpty()) {
            photoKey = userInfo.defaultProfilePhotoKey
        }
        if (photoKey.isNullOrEmpty()) return null
        // Turns the key into a profile file path through AppPreferences.
        return AppPreferences.buildProfileFilePath(MyApplication.getAppContext(), photoKey)
    }

    private fun getUserName(userInfo: UserInfo?): String {
        // Gives an empty string when the user info or its name is null.
        return userInfo?.getUserName(MyApplication.getAppContext()) ?: ""
    }
}
