/*
 * Trims a fetched batch of messages to those past the room's last known index and saves them
 * through ChatRepository.updateTalksBridge. It then refreshes the room's stored last and deleted
 * indexes from the room chat info and hands the saved list to the bubble callback.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.LastIndexModel
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages

/**
 * 받은 메시지 중 마지막 인덱스 이후의 것만 저장하고,
 * 저장된 메시지를 콜백에 전달한다.
 */
internal class BubbleMessagesFilterSuspend(
    private val messages: List<ChatMessage>,
    private val roomIdx: String,
    private val repo: ChatRepository,
    private val callback: ChatRoomManager2.BubbleCallback?,
    private val lastIndex: LastIndexModel,
    private val request: RequestGetChatRoomsMessages,
    private val info: RoomInfo,
) {
    suspend operator fun invoke() {
        // 마지막 인덱스 이후의 메시지만 남긴다.
        var chatMessages = messages
        run {
            val tmpTalks = ArrayList<ChatMessage>()
            for (talk in chatMessages) {
                // A positive last request index takes precedence and is inclusive; otherwise the
                // last index is used and is exclusive. With lastReqIdx 0 and lastIdx 100, idx 100
                // is dropped and idx 101 is kept; with lastReqIdx 50, idx 50 is kept.
                if (lastIndex.getLastReqIdx() > 0) {
                    if (talk.idx >= lastIndex.getLastReqIdx()) tmpTalks.add(talk)
                } else {
                    if (talk.idx > lastIndex.getLastIdx()) tmpTalks.add(talk)
                }
            }
            chatMessages = tmpTalks
        }

        // metaData가 있는 talk를 업데이트한다.
        for (talk in chatMessages) if (talk.metaData != null) talk.setMetaData(talk.metaData)

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // SAVE MESSAGES
        //
        // - roomIdx 에 해당한 토크들을 저장하고 리턴한다.
        //
        chatMessages = ChatRepository.updateTalksBridge(repo, request, info, roomIdx, chatMessages)
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        run {
            // This is read only after the save completes, so the stored indexes come from the room
            // state the save left behind.
            val updatedChatRoomInfo =
                repo.manager.getRoomChatInfo(roomIdx)
            repo.manager.updateLastIndexInfo2(
                MyApplication.getAppContext(),
                roomIdx,
                updatedChatRoomInfo.lastIdx, 0,
                updatedChatRoomInfo.lastDelIdx, 0
            )
        }
        // The callback gets its own copy of the saved list and a zero timestamp.
        callback?.onTalksLoaded(ArrayList<ChatMessage>(chatMessages), null, true, 0L)
    }
}
