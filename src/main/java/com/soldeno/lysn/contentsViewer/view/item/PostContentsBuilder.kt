/*
 * Turns one PostItem into a PostViewState for the contents viewer. It works out the allowed action
 * codes from the moim record and the current user, then fills in attachment paths, the sender's
 * name and profile path, and the formatted creation time. The poster and time come from the item
 * when selectedIndex is 102 and from PostExtras otherwise.
 */
package com.soldeno.lysn.contentsViewer.view.item

import android.content.Context
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.moim.domain.PostItem
import com.soldeno.lysn.moim.tools.MoimUtils
import com.soldeno.lysn.moim.repository.MoimRepository
import com.soldeno.lysn.v3.audio.PostViewState

object PostContentsBuilder {

    /**
     * Actions are built even for a null item. For such an item the list is empty, so the state
     * holds only the selection index.
     */
    fun create(context: Context, item: PostItem?, extras: PostExtras): PostViewState {
        val actions = buildAllowedActions(context, item, extras)
        val data = PostViewState(extras.selectedIndex, actions)

        if (item == null) return data

        // Maps the item type to the progress code: type 3 gives 1, type 2 gives 2, and any other
        // type gives 0.
        val type = when (item.getItemType()) {
            2 -> 2
            3 -> 1
            else -> 0
        }
        data.progress = type

        setAttachments(context, data, item)
        setSenderInfo(context, data, item, extras)
        setCreatedText(context, data, item, extras)

        return data
    }

    private fun buildAllowedActions(context: Context, item: PostItem?, extras: PostExtras): ArrayList<Int> {
        val actions = arrayListOf<Int>()
        val moim = MoimRepository.getInstance().getMoimInfoById(extras.moimIdx) ?: return actions
        if (item == null) return actions

        // Action 0 is withheld only for a type-3 item in a fan-club moim when my auth is above
        // 300. For example, auth 400 drops it and auth 300 keeps it.
        if (!moim.isFanClub || item.getItemType() != 3 || item.getItemType() == 3 && MoimUtils.getMyAuth(context, moim.getMoimIdx()) <= 300) {
            actions.add(0)
        }

        val target = if (extras.selectedIndex == 102) item.getUseridx() ?: "" else extras.userIdx
        val myId = com.soldeno.lysn.userobject.UserInfoManager.inst().getMyUserIdx()

        // Without a current user id, at most action 0 can be present.
        if (myId.isNullOrEmpty()) {
            return actions
        }

        // Action 2 goes to the poster, or to a user whose id the moim's manager value contains.
        // The else-if means it is added at most once.
        if (target == myId) {
            actions.add(2)
        } else if (moim.getManager() != null) {
            val manager = moim.getManager()
            if (manager.contains(myId, false)) {
                actions.add(2)
            }
        }

        return actions
    }

    private fun setAttachments(context: Context, data: PostViewState, item: PostItem) {
        val key1 = item.getAttachKey()
        val key2 = item.getAttachKeyThumb()

        data.uploadUrl = key1
        // uploadUrl keeps the raw attach key. description gets the key's built file path, or an
        // empty string when the key or the built path is null.
        val path1 = if (key1 == null) "" else AppPreferences.buildMoimPostsFilePath(context, key1) ?: ""
        data.description = path1

        val path2 = if (key2 == null) null else AppPreferences.buildMoimPostsFilePath(context, key2)
        data.originalPath = path2 ?: ""
    }

    private fun setCreatedText(context: Context, data: PostViewState, item: PostItem?, extras: PostExtras) {
        val created = if (extras.selectedIndex == 102) item?.getCreated() ?: "" else extras.createdAt
        val timeText = com.soldeno.lysn.tools.AppUtils.formatDateStamp(context, created)
        data.fileName = timeText
    }

    private fun setSenderInfo(context: Context, data: PostViewState, item: PostItem?, extras: PostExtras) {
        val moimIdx = extras.moimIdx
        val userIdx = if (extras.selectedIndex == 102) item?.getUseridx() ?: "" else extras.userIdx

        data.name = userIdx
        data.fileUrl = MoimUtils.getUserNickname(context, moimIdx, userIdx)

        val moim = MoimRepository.getInstance().getMoimInfoById(moimIdx)
        var profileKey = ""
        // An unknown moim or a dropped member gets no profile key, so localPath ends up empty.
        // Otherwise the thumbnail key wins over the full photo key.
        if (moim != null && !MoimUtils.isDropped(moimIdx, userIdx)) {
            val user = moim.getUserInfo(userIdx)
            val thumb = user?.getDefaultProfileThumbnailPhotoKey()
            profileKey = thumb ?: (user?.getDefaultProfilePhotoKey() ?: "")
        }

        data.localPath = if (profileKey.isEmpty()) "" else AppPreferences.buildProfileFilePath(context, profileKey)
    }
}
