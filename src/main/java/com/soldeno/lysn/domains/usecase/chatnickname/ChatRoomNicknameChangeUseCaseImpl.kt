/*
 * Sends a nickname change for one chat room to the chat API and reports the outcome through a Flow
 * run on the IO dispatcher. A 2xx response with a body yields Success echoing the requested
 * nickname, which may be null. Any other response gives an in-server error, and exceptions give a
 * network error.
 */
package com.soldeno.lysn.domains.usecase.chatnickname

import com.soldeno.lysn.data.api.ChatApiClient
import com.soldeno.lysn.data.model.api.RequestStarTalkUserProfile
import com.soldeno.lysn.domains.ErrorCode

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChatRoomNicknameChangeUseCaseImpl @Inject constructor() : ChatRoomNicknameChangeUseCase {

    override fun invoke(roomIdx: String, nickname: String?): Flow<ChatRoomNicknameChangeResult> {
        return flow {
            runCatching {
                val body = RequestStarTalkUserProfile(nickname = nickname)
                // execute() blocks until the response arrives, so flowOn(Dispatchers.IO) keeps it
                // off the collector's thread.
                val response = ChatApiClient.getInstance().chatApi.isValidPerfMetric(roomIdx, body).execute()
                if (response.code() in 200..299 && response.body() != null) {
                    emit(ChatRoomNicknameChangeResult.Success(nickname))
                } else {
                    emit(ChatRoomNicknameChangeResult.Failure(ErrorCode.IN_SERVER_ERROR))
                }
            }.exceptionOrNull()?.let {
                // Any failure while requesting is reported as a network error
                emit(ChatRoomNicknameChangeResult.Failure(ErrorCode.NETWORK_ERROR))
            }
        }.flowOn(Dispatchers.IO)
    }
}
