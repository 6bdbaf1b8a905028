/*
 * Parses talks for the given room ids through the manager, saves them for roomIdx, and refreshes
 * the room's stored last and deleted indexes. It then delivers the saved list to the bubble
 * callback with the caller's timestamp. Unlike the filtering variant, nothing is dropped before
 * saving.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages

/**
 * roomIds 로 메시지를 불러와 저장하고,
 * 저장된 메시지를 콜백에 전달한다.
 */
internal class BubbleMessagesQuerySuspend(
    private val repo: ChatRepository,
    private val roomIds: List<String>?,
    private val roomIdx: String,
    private val callback: ChatRoomManager2.BubbleCallback?,
    private val timestamp: kotlin.jvm.internal.Ref.LongRef,
    private val request: RequestGetChatRoomsMessages,
    private val info: RoomInfo,
) {
    suspend operator fun invoke() {
        // roomIds may be null; it is passed on unchanged.
        val talks =
            repo.manager.parseTalksFromJson(
                MyApplication.getAppContext(), roomIds
            )

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // SAVE MESSAGES
        //
        // - roomIdx 에 해당한 토크들을 저장하고 리턴한다.
        //
        var chatMessages =
            ChatRepository.updateTalksBridge(repo, request, info, roomIdx, talks)
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        run {
            // This is read after the save completes, so it reflects the talks just stored.
            val updatedChatRoomInfo =
                repo.manager.getRoomChatInfo(roomIdx)
            repo.manager.updateLastIndexInfo2(
                MyApplication.getAppContext(),
                roomIdx,
                updatedChatRoomInfo.lastIdx, 0,
                updatedChatRoomInfo.lastDelIdx, 0
            )
        }
        // timestamp is a shared reference, so the value read here is whatever it holds at
        // delivery, not at construction.
        callback?.onTalksLoaded(ArrayList<ChatMessage>(chatMessages), null, true, timestamp.element)
    }
}
