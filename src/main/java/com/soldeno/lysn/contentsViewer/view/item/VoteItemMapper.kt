/*
 * Turns a nullable VoteItem plus VoteExtras into a PostViewState for the contents viewer.
 * createContentsData first builds the state with flags from buildFlags and returns it bare when
 * the item is null. Otherwise it fills progress, attachment paths, sender name and photo, and date
 * text, in that order. Each helper writes into the same PostViewState object, and most branch on
 * extras.selectedIndex, acting only for 2 or 103. Any other index leaves attachment and sender
 * nickname and photo fields unset, though name and date are still written.
 */
package com.soldeno.lysn.contentsViewer.view.item

import android.content.Context
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.domains.VoteItem
import com.soldeno.lysn.moim.tools.MoimUtils
import com.soldeno.lysn.moim.repository.MoimRepository
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager
import com.soldeno.lysn.v3.audio.PostViewState
import java.text.ParseException

object VoteItemMapper {

    fun createContentsData(
        context: Context,
        item: VoteItem?,
        extras: VoteExtras
    ): PostViewState {
        // 1. 기본 객체 생성
        val data = PostViewState(extras.selectedIndex, buildFlags(extras, item))

        // A null item yields a state with empty flags and default progress, and no attachment,
        // sender or date fields are filled.
        if (item == null) {
            return data
        }

        // 2. 타입 변환
        data.progress = when (item.itemType) {
            // itemType 2 keeps progress 2, itemType 3 becomes 1, and any other type, such as 1,
            // becomes 0.
            2 -> 2
            3 -> 1
            else -> 0
        }

        // 3. 첨부 데이터(파일/썸네일) 설정
        setAttachments(context, data, item, extras)

        // 4. 보낸 사람 정보 설정 (이름, 사진)
        setSenderInfo(context, data, extras)

        // 5. 날짜 텍스트 포맷팅
        setDateText(context, data, extras)

        return data
    }

    /**
     * Returns flag 0 or no flags, decided by selectedIndex, and the moim lookup for index 103.
     */
    private fun buildFlags(extras: VoteExtras, item: VoteItem?): ArrayList<Int> {
        val flags = ArrayList<Int>()
        if (item == null) {
            return flags
        }
        // Index 2 always adds flag 0. Index 103 adds it only when the moim exists and the item is
        // not itemType 3 in a fan club moim. For example, a fan club with itemType 3 gives an
        // empty list, and any other index also gives an empty list.
        when (extras.selectedIndex) {
            2 -> flags.add(0)
            103 -> {
                val moimInfo = MoimRepository.getInstance().getMoimInfoById(extras.moimIdx)
                if (moimInfo != null && !(moimInfo.isFanClub && item.itemType == 3)) {
                    flags.add(0)
                }
            }
        }
        return flags
    }

    private fun setAttachments(
        context: Context,
        data: PostViewState,
        item: VoteItem,
        extras: VoteExtras
    ) {
        // 공통 속성
        val attachKey = item.attachKey
        val thumbKey = item.attachKeyThumb

        if (extras.selectedIndex == 2) {
            // uploadUrl keeps the raw key even when it is the expired marker, and in that case
            // description and originalPath are left unset.
            data.uploadUrl = attachKey
            // 만료된 첨부는 경로를 설정하지 않음
            if (attachKey != "expired") {
                // A null attachKey gives an empty description instead of a path, and a null result
                // from the path builder also becomes empty.
                data.description = if (attachKey != null) AppPreferences.buildProfileFilePath(context, attachKey) ?: "" else ""
                data.originalPath = AppPreferences.buildProfileFilePath(context, thumbKey) ?: ""
            }
        } else if (extras.selectedIndex == 103) {
            // The 103 branch does not check for the expired marker, and it builds both paths with
            // the moim posts path builder.
            data.uploadUrl = attachKey
            data.description = if (attachKey != null) AppPreferences.buildMoimPostsFilePath(context, attachKey) ?: "" else ""
            data.originalPath = if (thumbKey != null) AppPreferences.buildMoimPostsFilePath(context, thumbKey) ?: "" else ""
        }
    }

    /**
     * Splits createdAt on literal dots and formats only the first segment. For "a.b." the split is
     * [a, b, ""], the last non-empty index is 1, and "a" is formatted. A null or empty createdAt
     * has no non-empty segment, so fileName is left unchanged. A leading dot makes the first
     * segment empty, and that empty segment is still passed to the formatter.
     */
    private fun setDateText(context: Context, data: PostViewState, extras: VoteExtras) {
        val rawDate = extras.createdAt ?: ""
        try {
            val split = rawDate.split("\\.".toRegex())
            val lastIndex = split.indexOfLast { it.isNotEmpty() }
            val subList = if (lastIndex >= 0) split.take(lastIndex + 1) else emptyList()
            if (subList.isNotEmpty()) {
                data.fileName = AppUtils.formatDateShort(context, subList[0])
            }
        } catch (e: ParseException) {
            // Only ParseException is caught, and then fileName keeps whatever value it had.
            e.printStackTrace()
        }
    }

    /**
     * name always gets the raw userIdx. For index 2 or 103, fileUrl gets the display nickname and
     * localPath the profile photo path.
     */
    private fun setSenderInfo(context: Context, data: PostViewState, extras: VoteExtras) {
        val userIdx = extras.userIdx
        val roomId = extras.roomId
        val moimIdx = extras.moimIdx

        data.name = userIdx

        if (extras.selectedIndex == 2) {
            // Set once an open chat profile for the user is found in the room, so the general user
            // info lookup is skipped.
            var handled = false
            val roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomId)
            if (roomInfo != null) {
                val openChatInfo = roomInfo.openChatInfo
                val profile = openChatInfo?.getOpenChatUserProfile(userIdx)
                if (profile != null) {
                    // The thumbnail key wins over the full image key, and with neither key
                    // localPath becomes empty.
                    val iconKey = profile.getThumbKey() ?: profile.getImageKey() ?: ""
                    data.localPath = if (iconKey.isNotEmpty()) {
                        AppPreferences.buildProfileFilePath(context, iconKey)
                    } else ""

                    data.fileUrl = profile.getNickname()
                    handled = true
                }
            }

            if (!handled) {
                val userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx)
                // If this lookup also finds nothing, localPath and fileUrl stay unset.
                if (userInfo != null) {
                    val iconKey = userInfo.getDefaultThumbnailPhotoKey(context)
                        ?: userInfo.getDefaultPhotoKey(context) ?: ""
                    data.localPath = if (iconKey.isNotEmpty()) {
                        AppPreferences.buildProfileFilePath(context, iconKey)
                    } else ""
                    data.fileUrl = userInfo.getUserName(context)
                }
            }
        } else if (extras.selectedIndex == 103) {
            // The nickname is set before the moim and dropped checks, so it is filled even for
            // dropped users.
            data.fileUrl = MoimUtils.getUserNickname(context, moimIdx, userIdx)

            var keyToUse: String? = null
            val moimInfo = MoimRepository.getInstance().getMoimInfoById(moimIdx)
            // An unknown moim or a dropped user leaves keyToUse null, which gives an empty
            // localPath.
            if (moimInfo != null && !MoimUtils.isDropped(moimIdx, userIdx)) {
                val userInfo = moimInfo.getUserInfo(userIdx)
                keyToUse = userInfo?.getDefaultProfileThumbnailPhotoKey()
                    ?: userInfo?.getDefaultProfilePhotoKey()
                    ?: ""
            }

            data.localPath = if (!keyToUse.isNullOrEmpty()) {
                AppPreferences.buildProfileFilePath(context, keyToUse)
            } else ""
        }
    }
}
