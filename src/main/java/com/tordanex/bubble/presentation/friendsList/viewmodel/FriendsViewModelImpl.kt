/*
 * Builds the friends screen as one flow of list rows and one stream of one-shot events. Four
 * section flows (own profile, featured profiles, friends, extra friends) each rebuild their rows
 * whenever their data or their flag in the shared fold-state map changes, and combine joins them
 * in that fixed order. Header clicks write a flipped fold flag through the updater, which comes
 * back through the fold-state flow and rebuilds the section. Row clicks and dialogs go out through
 * eventData. startObserving and stopObserving bracket the friend-update watcher session, and the
 * isObserving flag lets a new update key restart it only in between.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.domain.model.user.UserProfileExtensionModel
import com.soldeno.lysn.data.local.user.User
import com.soldeno.lysn.domains.MultiProfile
import java.text.Collator
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.AppUtils
import common.BaseViewModel
import o.ConfirmChatAction
import o.IndexLabeler
import o.MultiProfileParser
import o.ProfileImageUrlBuilder
import o.RoomInfoStore
import o.UiUtils

/**
 * Implements FriendsViewModel; the companion builders take this instance explicitly and reach its
 * private repositories and eventData through it.
 */
class FriendsViewModelImpl @Inject constructor(
    private val myUserIdxProvider: MyUserIdxProvider,
    private val myProfileRepository: MyProfileRepository,
    private val profileKeyRepository: ProfileKeyRepository,
    private val foldStateRepository: SectionFoldStateRepository,
    private val foldStateUpdater: SectionFoldStateUpdater,
    private val friendsUpdateWatcher: FriendsUpdateWatcher,
    private val featuredProfileRepository: FeaturedProfileRepository,
    private val friendsRepository: FriendsRepository,
    private val extraFriendsRepository: ExtraFriendsRepository,
    private val chatPermissionChecker: ChatPermissionChecker,
    private val settingsStore: SettingsStore
) : BaseViewModel(), FriendsViewModel {

    /**
     * True only between startObserving and stopObserving; the init observer reads it to decide
     * whether a changed update key may restart the watcher session.
     */
    private var isObserving: Boolean = false
    /**
     * Single outlet for navigation, dialog and action events; every click handler in this class
     * sends through it.
     */
    private val eventData: EventLiveData<FriendsEvent> = EventLiveData()
    /**
     * Shared by all three foldable sections, each reading its own key: 1 for featured, 200 for
     * friends, 2 for extra friends. A missing key counts as unfolded.
     */
    private val foldStates: Flow<Map<Int, Boolean>> = foldStateRepository.observeFoldStates()
    /**
     * Maps each emitted user, null included, to a one-row section; unlike the other sections it
     * has no onStart, so listItems emits nothing until the profile repository emits once.
     */
    private val myProfileItems: Flow<List<FriendsListItem>> = myProfileRepository.observeMyProfile().let { myProfile ->
        flow {
            myProfile.collect { user -> emit(buildMyProfileSection(this@FriendsViewModelImpl, user)) }
        }
    }
    private val featuredFolded: Flow<Boolean> = foldStates.map { it[1] == true }
    private val featuredProfiles: Flow<List<FeaturedProfile>> = featuredProfileRepository.observeFeaturedProfiles()
    /**
     * combine waits for both inputs, so onStart supplies an empty section and keeps this part from
     * holding back the whole list.
     */
    private val featuredItems: Flow<List<FriendsListItem>> = combine(featuredFolded, featuredProfiles) { folded, profiles ->
        buildFeaturedSection(this@FriendsViewModelImpl, folded, profiles)
    }.onStart { emit(emptyList()) }
    private val friendsFolded: Flow<Boolean> = foldStates.map { it[200] == true }
    private val friends: Flow<List<UserProfileExtensionModel>> = friendsRepository.observeFriends()
    /**
     * Same shape as the featured section: rebuilt whenever the friends list or key 200 of the fold
     * map changes.
     */
    private val friendItems: Flow<List<FriendsListItem>> = combine(friendsFolded, friends) { folded, friendList ->
        buildFriendsSection(this@FriendsViewModelImpl, folded, friendList)
    }.onStart { emit(emptyList()) }
    private val extraFolded: Flow<Boolean> = foldStates.map { it[2] == true }
    private val extraFriends: Flow<List<UserProfileExtensionModel>> = extraFriendsRepository.observeExtraFriends()
    private val extraFriendItems: Flow<List<FriendsListItem>> = combine(extraFolded, extraFriends) { folded, friendList ->
        buildExtraFriendsSection(this@FriendsViewModelImpl, folded, friendList)
    }.onStart { emit(emptyList()) }
    /**
     * combine emits only after all four inputs have emitted once, then again on any change; the
     * rows are concatenated in this order and the building runs on Dispatchers.Default.
     */
    private val listItems: Flow<List<FriendsListItem>> = combine(
        myProfileItems,
        featuredItems,
        friendItems,
        extraFriendItems
    ) { myProfile, featured, friendList, extraFriendList ->
        myProfile + featured + friendList + extraFriendList
    }.flowOn(Dispatchers.Default)
    /**
     * Counts all friends regardless of fold state, e.g. 12 friends gives "12", 0 gives "0".
     */
    private val titleLiveData: LiveData<String> = friends.map { it.size.toString() }.asLiveData()

    companion object {
        // Prefers a non-empty edited name, then the plain name, then "": ("", "Bo") gives "Bo",
        // and (null, null) gives "".
        private fun displayName(editedName: String?, name: String?): String {
            return if (!editedName.isNullOrEmpty()) editedName else name ?: ""
        }

        // A null user still yields one row with empty text and a null thumbnail; the click looks
        // up a profile key for the user's id and emits nothing if none is found.
        fun buildMyProfileSection(viewModel: FriendsViewModelImpl, user: User?): List<FriendsListItem> {
            val thumbnailUrl = user?.let { getThumbnailUrl(it.multiProfileList) }
            val name = user?.username ?: ""
            val profileMessage = user?.profileMessage ?: ""
            val myProfileItem = MyProfileItem(thumbnailUrl, name, profileMessage)
            myProfileItem.onClick = { openProfileWithKey(viewModel, user?.useridx) }
            return listOf(myProfileItem)
        }

        // Looks only at the first profile in the list. A URL comes back only when that profile has
        // a non-empty thumbnail and a non-empty profileKey; any other case returns null.
        private fun getThumbnailUrl(
            list: List<MultiProfile>?,
        ): String? {
            if (list != null) {
                val profile = list.firstOrNull()
                if (profile != null) {
                    val thumbnail = profile.thumbnail
                    val profileKey = if (!thumbnail.isNullOrEmpty()) profile.profileKey else profile.thumbnail
                    if (!profileKey.isNullOrEmpty()) {
                        return ProfileImageUrlBuilder.build(MyApplication.getAppContext(), profileKey)
                    }
                }
            }
            return null
        }

        // Sorts by name and groups by index label; the "#" group goes last.
        private fun sortByIndex(friendList: List<FriendItem>): List<FriendItem> {
            val locale = Locale.getDefault()
            val collator = Collator.getInstance(locale)
            val labeler = IndexLabeler.create(locale, UiUtils.getIndexOption())
            // Keyed by the first character, so every name sharing an initial reuses the bucket
            // label computed for the first such name.
            val labelCache = HashMap<String, String>()

            // Sorting before grouping keeps each group's members in collator order, because groups
            // are filled in this iteration order.
            val sorted = friendList.asSequence().sortedWith { first, second ->
                collator.compare(first.name, second.name)
            }

            val groups = LinkedHashMap<String, MutableList<FriendItem>>()
            for (next in sorted) {
                val initial = next.name.take(1)
                var label = labelCache[initial]
                if (label == null) {
                    val bucketIndex = labeler.index.getBucketIndex(next.name)
                    label = labeler.index.getBucketLabel(bucketIndex)
                    labelCache[initial] = label
                }
                var group = groups[label]
                if (group == null) {
                    group = ArrayList()
                    groups[label] = group
                }
                group.add(next)
            }

            val hashKeys = ArrayList<String>()
            val otherKeys = ArrayList<String>()
            for (key in groups.keys) {
                if (key == "#")
                    hashKeys.add(key)
                else
                    otherKeys.add(key)
            }
            // Example: if the labels come out as "B", "#", "A", the order becomes "A", "B", then
            // "#".
            val orderedKeys = otherKeys.sortedWith(collator) + hashKeys
            val result = ArrayList<FriendItem>()
            for (key in orderedKeys) {
                val group = groups[key] ?: emptyList()
                result.addAll(group)
            }
            return result.toList()
        }

        // Emits nothing when the repository has no key for this id, so the click is silently
        // dropped.
        fun openProfileWithKey(viewModel: FriendsViewModelImpl, userIdx: String?) {
            val profileKey = viewModel.profileKeyRepository.findProfileKey(userIdx)
            if (profileKey != null) {
                viewModel.eventData.sendEvent(FriendsEvent.OpenProfileWithKey(userIdx, profileKey))
            }
        }

        // Writes the flipped value of the fold state the header was built with. The new state
        // comes back through foldStates and rebuilds the header with a fresh handler, so repeated
        // taps keep alternating.
        fun toggleFriendsFold(viewModel: FriendsViewModelImpl, folded: Boolean) {
            viewModel.viewModelScope.launch { viewModel.foldStateUpdater.setFolded(200, !folded) }
        }

        fun toggleFeaturedFold(viewModel: FriendsViewModelImpl, folded: Boolean) {
            viewModel.viewModelScope.launch { viewModel.foldStateUpdater.setFolded(1, !folded) }
        }

        fun toggleExtraFold(viewModel: FriendsViewModelImpl, folded: Boolean) {
            viewModel.viewModelScope.launch { viewModel.foldStateUpdater.setFolded(2, !folded) }
        }

        // Needs a user id and a key, and returns without an event if either is null or no
        // application context is available.
        fun requestChat(viewModel: FriendsViewModelImpl, userIdx: String?, key: String?, name: String?) {
            if (userIdx == null || key == null) {
                return
            }

            val context: Context = MyApplication.getAppContext() ?: return
            // When chat is allowed, opens the existing direct room if one is found; otherwise
            // nothing is emitted and the dialog below is not shown either.
            if (viewModel.chatPermissionChecker.canChat(userIdx)) {
                val roomIdx = RoomInfoStore.instance.findDirectRoom(userIdx)?.roomIdx
                if (roomIdx != null) {
                    viewModel.eventData.sendEvent(FriendsEvent.OpenChatRoom(roomIdx, key))
                }
                return
            }
            // Otherwise asks for confirmation; the confirm button carries a ConfirmChatAction for
            // this view model and user id.
            val message = DialogText(String.format(context.getString(2131756553), name))
            val notice = DialogText(2131756501)
            notice.textColorRes = 2131099704
            notice.textSize = 14.0f
            val dialog = DialogModel(
                texts = listOf(message, notice),
                buttons = listOf(CancelDialogButton(), ConfirmDialogButton(ConfirmChatAction(viewModel, userIdx)))
            )
            viewModel.eventData.sendEvent(FriendsEvent.ShowDialog(dialog))
        }

        // A null or empty list gives no rows at all, not even a header; when folded, only the
        // header with the count is returned.
        fun buildFriendsSection(viewModel: FriendsViewModelImpl, folded: Boolean, friendList: List<UserProfileExtensionModel>?): List<FriendsListItem> {
            val size = friendList?.size ?: 0
            if (size <= 0) {
                return emptyList()
            }
            val items = ArrayList<FriendsListItem>()
            val header = SectionHeaderItem(
                showTopDivider = true,
                dividerAlpha = 0.28f,
                titleRes = 2131756018,
                countText = size.toString(),
                showCount = true,
                titleColorRes = 2131099704,
                isFolded = folded
            )
            header.onClick = { toggleFriendsFold(viewModel, folded) }
            items.add(header)
            if (!folded) {
                items.addAll(viewModel.toFriendItems(friendList))
            }
            return items
        }

        // Same rules as the friends section, but the fold flag lives under key 2 and the header
        // omits the top divider.
        fun buildExtraFriendsSection(viewModel: FriendsViewModelImpl, folded: Boolean, friendList: List<UserProfileExtensionModel>?): List<FriendsListItem> {
            val size = friendList?.size ?: 0
            if (size <= 0) {
                return emptyList()
            }
            val items = ArrayList<FriendsListItem>()
            val header = SectionHeaderItem(
                titleRes = 2131757012,
                countText = size.toString(),
                showCount = true,
                titleColorRes = 2131099704,
                isFolded = folded
            )
            header.onClick = { toggleExtraFold(viewModel, folded) }
            items.add(header)
            if (!folded) {
                items.addAll(viewModel.toFriendItems(friendList))
            }
            return items
        }

        // Leaves out the current user's own entry.
        suspend fun buildFeaturedSection(viewModel: FriendsViewModelImpl, folded: Boolean, profiles: List<FeaturedProfile>?): List<FriendsListItem> {
            // The current user's id is fetched again for every profile being filtered.
            val others = profiles?.filter { it.userIdx != viewModel.myUserIdxProvider.getMyUserIdx() }
            // Both a null list and an empty list after filtering produce no header.
            if (others == null) {
                return emptyList()
            }
            if (others.isEmpty()) {
                return emptyList()
            }
            val items = ArrayList<FriendsListItem>()
            val header = SectionHeaderItem(
                showTopDivider = true,
                backgroundColorRes = 2131099723,
                titleRes = 2131756125,
                titleColorRes = 2131099723,
                showBackground = true,
                isFolded = folded
            )
            header.onClick = { toggleFeaturedFold(viewModel, folded) }
            items.add(header)
            // All visible featured profiles go into one row item instead of one row per profile.
            if (!folded) {
                val profileItems = ArrayList<FeaturedProfileItem>(others.size)
                for (profile in others) {
                    val thumbnailUrl = getThumbnailUrl(MultiProfileParser.parse(profile.multiProfile))
                    val name = displayName(profile.editedName, profile.name)
                    // Tapping a featured profile goes through requestChat using the profile id as
                    // the key, not through openProfile.
                    val profileItem = FeaturedProfileItem(profile.id, thumbnailUrl, name) {
                        requestChat(viewModel, profile.userIdx, profile.id, name)
                    }
                    profileItems.add(profileItem)
                }
                items.add(FeaturedProfilesRowItem(profileItems))
            }
            return items
        }
    }

    /**
     * Restarts the watcher session with each new key, but only while the screen is observing; keys
     * that arrive while stopped are read again by startObserving.
     */
    init {
        settingsStore.settings.friendUpdateKey.observe { key ->
            if (isObserving) {
                friendsUpdateWatcher.session.start(viewModelScope, key)
            }
        }
    }

    /**
     * Unlike the companion builders, this is an instance method, so each row's click handler
     * captures this view model's eventData directly.
     */
    private fun toFriendItems(friendList: List<UserProfileExtensionModel>?): List<FriendItem> {
        if (friendList.isNullOrEmpty()) {
            return emptyList()
        }
        val items = ArrayList<FriendItem>(friendList.size)
        for (model in friendList) {
            val userIdx = model.useridx
            val thumbnailUrl = getThumbnailUrl(MultiProfileParser.parse(model.multiProfile))
            // A null update time counts as 0, which means no update.
            val hasUpdate = (model.updatedNotiTime ?: 0L) > 0L
            val name = displayName(model.editedName, model.username)
            val profileMessage = model.profileMessage ?: ""
            val friendItem = FriendItem(userIdx, thumbnailUrl, hasUpdate, name, profileMessage)
            friendItem.onClick = {
                eventData.sendEvent(FriendsEvent.OpenProfile(friendItem.userIdx))
            }
            items.add(friendItem)
        }
        // Lists of zero or one items skip the collator and labeler setup.
        return if (items.size > 1) sortByIndex(items) else items
    }

    /**
     * The flag is set before the session starts, so a key change that arrives from then on
     * restarts the session.
     */
    override fun startObserving() {
        isObserving = true
        val key = settingsStore.settings.friendUpdateKey.get()
        friendsUpdateWatcher.session.start(viewModelScope, key)
    }

    override fun stopObserving() {
        isObserving = false
        friendsUpdateWatcher.session.stop(viewModelScope)
    }

    override fun getTitle(): LiveData<String> {
        return titleLiveData
    }

    override fun getItems(): Flow<List<FriendsListItem>> {
        return listItems
    }

    override fun onPrimaryAction() {
        // The event is dropped when AppUtils.isClickAllowed returns false.
        if (!AppUtils.isClickAllowed()) return

        eventData.sendEvent(FriendsEvent.PrimaryAction)
    }

    override fun onSecondaryAction() {
        if (!AppUtils.isClickAllowed()) return

        eventData.sendEvent(FriendsEvent.SecondaryAction)
    }

    override fun getEvents(): LiveData<FriendsEvent> {
        return eventData
    }
}
