/*
 * Contract that changes a nickname in a room and emits the resulting ChatRoomNickname.
 */
package com.soldeno.lysn.domains.usecase.chatnickname;

import o.ChatRoomNickname;
import kotlinx.coroutines.flow.Flow;

public interface ChatRoomNicknameChangeUseCase {
    Flow<ChatRoomNickname> invoke(String roomId, String nickname);
}
