/*
 * Turns one chat message into a PostViewState for the contents viewer. It computes the allowed
 * action codes from the room and message state. It then fills in media paths, the sender's name
 * and profile paths, a time label, the audio play time and a progress code based on the message
 * type. Room details come from ChatRoomManager2 by extras.roomId, and each helper that needs them
 * looks them up separately.
 */
package com.soldeno.lysn.contentsViewer.view.item

import android.content.Context
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.contentsViewer.view.item.base.VoiceTimeFormatter
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager
import com.soldeno.lysn.v3.audio.PostViewState

object TalkContentsBuilder {

    fun create(context: Context, talkInfo: ChatMessage?, extras: TalkExtras): PostViewState {
        val actions = buildAllowedActions(context, talkInfo, extras)
        val data = PostViewState(extras.selectedIndex, actions)

        // A null message leaves only the selection index and the action list, which is empty in
        // that case.
        if (talkInfo == null) return data

        setMedia(context, data, talkInfo)
        setSenderInfo(context, data, talkInfo, extras)
        setTimeText(context, data, talkInfo, extras)
        setPlayTime(data, talkInfo)

        // Progress codes are video 1 and audio 3. An image gets 2 when its URL ends in .gif or
        // .GIF and 0 otherwise, so a.Gif gives 0.
        val progress = when (talkInfo.getType()) {
            "video" -> 1
            "audio" -> 3
            "image" -> {
                val url = talkInfo.getUrl()
                if (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) 2 else 0
            }
            else -> 0
        }
        data.progress = progress

        return data
    }

    private fun buildAllowedActions(context: Context, talkInfo: ChatMessage?, extras: TalkExtras): ArrayList<Int> {
        val actions = arrayListOf<Int>()

        // Selection index 3 always yields no actions.
        if (extras.selectedIndex == 3) return actions

        if (talkInfo == null) return actions

        val chatRoomInfo = com.soldeno.lysn.chatmanage.ChatRoomManager2.getOrCreate(context).getRoomInfo(extras.roomId)
        val url = talkInfo.getUrl()

        // A URL equal to the literal expired blocks actions 0 and 1, the same way read-only does.
        val isExpired = "expired" == url
        val isReadOnly = talkInfo.isReadOnly()

        if (!isExpired && !isReadOnly) {
            actions.add(0)
            // Action 1 needs a known room where isTordaNexRoom() is false.
            if (chatRoomInfo != null && !chatRoomInfo.isTordaNexRoom()) {
                actions.add(1)
            }
        }

        // Action 2 ignores expiry and read-only. It only needs a non-admin in a known room where
        // isTordaNexRoom() is false.
        if (!extras.isAdmin && chatRoomInfo != null && !chatRoomInfo.isTordaNexRoom()) {
            actions.add(2)
        }

        return actions
    }

    private fun setMedia(context: Context, data: PostViewState, talkInfo: ChatMessage) {
        val local = talkInfo.getLocalPath()
        // A non-empty local path wins and sets isSelected. Otherwise isSelected is false and the
        // paths are built from the remote URLs.
        if (local != null && local.isNotEmpty()) {
            data.isSelected = true
            data.uploadUrl = local
            data.description = local
            data.originalPath = talkInfo.getThumbLocalPath() ?: ""
        } else {
            data.isSelected = false
            val url = talkInfo.getUrl()
            data.uploadUrl = url

            // For an expired URL, description and originalPath are left as the constructor set
            // them.
            if ("expired" != url) {
                val desc = if (url == null) "" else AppPreferences.buildProfileFilePath(context, url) ?: ""
                data.description = desc
                data.originalPath = AppPreferences.buildProfileFilePath(context, talkInfo.getThumbUrl()) ?: ""
            }
        }
    }

    fun setPlayTime(data: PostViewState, talkInfo: ChatMessage) {
        if (talkInfo.getType() != "audio") return

        val mediaTime = talkInfo.getMediaTime()
        // A positive media time is divided by 1000 before formatting, so 65000 becomes 65. Zero or
        // less leaves subtitle unset, but progressValue is still reset for every audio message.
        if (mediaTime > 0) {
            val timeStr = VoiceTimeFormatter.formatDuration(mediaTime / 1000)
            data.subtitle = timeStr
        }
        data.progressValue.set(0)
    }

    fun setTimeText(context: Context, data: PostViewState, talkInfo: ChatMessage, extras: TalkExtras) {
        val created: String
        // Container 2 shows the send-waiting text. Otherwise admins see the room's announce time,
        // or 0 when the room or time is missing, and everyone else sees the message's own time.
        if (talkInfo.getContainer() == 2) {
            created = context.getString(R.string.artist_bubble_send_waiting)
        } else {
            val time = if (extras.isAdmin) {
                val roomInfo = com.soldeno.lysn.chatmanage.ChatRoomManager2.getOrCreate(context).getRoomInfo(extras.roomId)
                roomInfo?.getAnnounceTime()?.toString() ?: "0"
            } else {
                talkInfo.getTime()
            }
            created = AppUtils.formatDateShort(context, time)
        }
        data.fileName = created
    }

    private fun setSenderInfo(context: Context, data: PostViewState, talkInfo: ChatMessage, extras: TalkExtras) {
        val roomId = extras.roomId
        val senderId = talkInfo.getSender()

        data.name = senderId

        val artistChatInfo = com.soldeno.lysn.chatmanage.ChatRoomManager2.getOrCreate(context).getRoomInfo(roomId)
        val artistUser = artistChatInfo?.getOpenChatInfo()?.getOpenChatUserProfile(senderId)

        // The room's open-chat profile for the sender takes priority. If neither it nor a
        // UserInfoManager record exists, localPath and fileUrl stay untouched.
        if (artistUser != null) {
            val thumbKey = artistUser.getThumbKey() ?: artistUser.getImageKey() ?: ""
            data.localPath = if (thumbKey.isEmpty()) "" else AppPreferences.buildProfileFilePath(context, thumbKey)
            data.fileUrl = artistUser.getNickname()
        } else {
            val user = UserInfoManager.inst().getUserInfoWithIdx(senderId)
            if (user != null) {
                val key = user.getDefaultThumbnailPhotoKey(context) ?: user.getDefaultPhotoKey(context) ?: ""
                data.localPath = if (key.isEmpty()) "" else AppPreferences.buildProfileFilePath(context, key)
                data.fileUrl = user.getUserName(context)
            }
        }

        // Audio messages also get the full-size photo path in mimeType, built from the image key
        // rather than the thumbnail key.
        if (talkInfo.getType() == "audio") {
            if (artistUser != null) {
                val imgKey = artistUser.getImageKey() ?: ""
                data.mimeType = if (imgKey.isEmpty()) "" else AppPreferences.buildProfileFilePath(context, imgKey)
            } else {
                val user = UserInfoManager.inst().getUserInfoWithIdx(senderId)
                if (user != null) {
                    val key = user.getDefaultPhotoKey(context) ?: ""
                    data.mimeType = if (key.isEmpty()) "" else AppPreferences.buildProfileFilePath(context, key)
                }
            }
        }
    }
}
