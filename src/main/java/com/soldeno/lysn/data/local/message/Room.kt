/*
 * Room holds a chat room's stored fields and derives from them who is in the room and what title
 * to show. Member indexes come from the dot-separated name string. For open-chat rooms, that list
 * is narrowed using the openChat banned and stopped lists and the current user from
 * UserInfoManager. The bubble title prefers openChat names and falls back to ChatRoomManager2
 * building a title from the member indexes.
 */
package com.soldeno.lysn.data.local.message

import android.content.Context
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.userobject.UserInfoManager

data class Room(
    var _id: Long?,
    var roomidx: String?,
    var name: String?,
    var roomsLastIdx: Map<String, Long>?,
    var lastChatIdx: Long?,
    var lastChatTime: String?,
    var lastDelChatIdx: Long?,
    var editedname: String?,
    var roomalarm: Boolean? = true,
    var roomfavorite: Boolean? = false,
    var unreadCount: Int?,
    var roomType: Int?,
    var openPungCheckTime: Long?,
    var bgImageList: List<String>?,
    var blockMenuList: List<String>?,
    var announce: Announce?,
    var topicInfo: Topic?,
    var openChat: OpenChat?,
    var roomOptions: RoomOptions?,
    val roomInputType: Int?,
    val _roomsPCLastIdx: String? = null,
    val _announceHide: Int? = 0,
    val _time: String? = null,
    val _lastChatText: String? = null,
    val _lastChatType: String? = null,
    val _lastChatSender: String? = null,
    val _lastChatLastDelTime: String? = null,
    val _lastDelChatSender: String? = null,
    val _groupId: String? = null,
    val _blockFlag: Int? = 0,
    val _mqttHost: String? = null,
    val _mqttPort: Int? = 0,
    val _topic: String? = null,
    val _mqttSSLPort: Int? = 0,
    val _serverList: String? = null
) {
    private var mobileVerifies: HashMap<String, Long> = HashMap()
    /**
     * Returns an empty string when context is null or roomType is neither DEAR_U type; for type 15
     * a null openChat or roomName also ends as an empty string.
     */
    fun getTordaNexBubbleTitle(context: Context?): String {
        return context?.let {
            val roomType = this.roomType
            return@let if (roomType == RoomInfo.ROOMINFO_TYPE_DEAR_U_PRIVATE || roomType == RoomInfo.ROOMINFO_TYPE_DEAR_U_GROUP) {
                if (roomType == 15) {
                    openChat?.roomName
                } else {
                    val starName = openChat?.tordaNexRoomStarName
                    if (openChat != null && starName != null) {
                        starName
                    } else {
                        // Used when openChat or its star name is missing, so the title is built
                        // from the member indexes in name.
                        val usersidxFromName = getUsersidxFromName()
                        val manager = ChatRoomManager2.getOrCreate(context)
                        manager.getRoomTitleFromIdxs(context, roomidx, manager.joinUserIdxs(usersidxFromName))
                    }
                }
            } else null
        } ?: ""
    }

    fun getUsersidxFromName(): List<String> {
        return try {
            // Example: name "a..b." splits to ["a","","b",""] and the filter keeps ["a","b"]; any
            // throwable yields an empty list.
            name?.split(Regex("\\."))?.filter { it.isNotEmpty() }?.dropLastWhile { it.isEmpty() }
                ?: emptyList<String>()
        } catch (e: Throwable) {
            emptyList<String>()
        }
    }

    fun getChatAvailableUseridxList(): List<String> {
        var userList = name?.split(".")?.filter { it.isNotEmpty() } ?: emptyList<String>()
        userList = if (isOpenChatRoom() && openChat != null) {
            // If the current user is banned, stopped, or the star chat has ended, only the current
            // user's index survives (none if that index is null); otherwise anyone in openChat
            // stopped or banned lists is removed.
            if (isAmIBanned() || isAmIStopped() || isStarChatEnd()) {
                val myUserIdx = UserInfoManager.inst()?.myUserIdx
                userList.filter { it == myUserIdx }
            } else {
                userList.filter { openChat?.stopped?.contains(it) != true && openChat?.banned?.contains(it) != true }
            }
        } else {
            userList
        }
        return userList
    }

    /**
     * Also true for stopped users; false when no current user index is known.
     */
    fun isAmIBanned(): Boolean {
        return UserInfoManager.inst()?.myUserIdx?.let { useridx ->
            openChat?.banned?.contains(useridx) == true || openChat?.stopped?.contains(useridx) == true
        } ?: false
    }

    fun isAmIStopped(): Boolean {
        UserInfoManager.inst()?.myUserInfo?.let { info ->
            if (info.status == 4) {
                return true
            }
            return openChat?.stopped?.contains(info.useridx) == true
        } ?: return false
    }

    fun isStarChatEnd(): Boolean =
        roomType == 13 && openChat?.status == 2

    /**
     * Inclusive range between the two RoomInfo constants; a null roomType is never in it.
     */
    fun isOpenChatRoom() = roomType in RoomInfo.ROOMINFO_TYPE_OPENCHAT_ONE_ON_ONE..RoomInfo.ROOMINFO_TYPE_DEAR_U_GROUP

    companion object {
        const val BUBBLE_REPLY_MESSAGE_COUNT = 3
    }
}
