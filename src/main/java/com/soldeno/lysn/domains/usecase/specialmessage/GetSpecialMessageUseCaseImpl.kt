/*
 * Builds a cold flow, run on the IO dispatcher, that looks up one talk by room and talk index and
 * emits exactly one result. If the talk has special message info, the result pairs it with the
 * sender's profile; otherwise it is an error code. Lookup failures and thrown errors emit
 * NETWORK_ERROR, while a found talk without special message info emits IN_SERVER_ERROR.
 */
package com.soldeno.lysn.domains.usecase.specialmessage

import com.soldeno.lysn.domains.SpecialMessageProfileInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.soldeno.lysn.MyApplication
import o.executeProvisionRequest
import o.getDeclaredPointcut
import javax.inject.Inject
import o.getItemVisiblePosition
import o.isTypeSupported
import o.readAttributes
import o.setTickVisible
import kotlinx.coroutines.Dispatchers

class GetSpecialMessageUseCaseImpl @Inject constructor(): GetSpecialMessageUseCase {
    override fun invoke(roomIdx: String, talkIdx: Long): Flow<getDeclaredPointcut> {
        return flow {
            try {
                // 0. get LocalRepo
                val localRepo = setTickVisible.OverwritingInputMerger.updateDrmInitData
                // 1. get info
                val talk = localRepo.isValidPerfMetric(roomIdx, talkIdx)
                // A missing talk ends the flow early, so later steps can assume a non-null talk.
                if (talk == null) {
                    emit(getDeclaredPointcut.setObjects(executeProvisionRequest.NETWORK_ERROR))
                    return@flow
                }
                getSpecialMessage(talk)?.let { specialMessageInfo ->
                    // 2. get profile info
                    getProfileInfo(roomIdx, talk).let { profileInfo ->
                        emit(getDeclaredPointcut.isValidPerfMetric(specialMessageInfo, profileInfo))
                    }
                } ?: kotlin.run {
                    // Reached only when the talk exists but carries no special message info.
                    emit(getDeclaredPointcut.setObjects(executeProvisionRequest.IN_SERVER_ERROR))
                }
            } catch (t: Throwable) {
                // Any Throwable from the lookup or the profile step becomes a NETWORK_ERROR
                // emission instead of failing the collector.
                emit(getDeclaredPointcut.setObjects(executeProvisionRequest.NETWORK_ERROR))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null return here selects the IN_SERVER_ERROR branch in invoke.
     */
    private fun getSpecialMessage(talk: readAttributes): isTypeSupported? {
        return talk.getSpecialMessageInfo()
    }

    /**
     * Uses the raw sender value as the display name. The profile URL is resolved from the app
     * context, the room and that same sender.
     */
    private fun getProfileInfo(roomIdx: String, talk: readAttributes): SpecialMessageProfileInfo {
        val friendName = talk.getSender()
        val profileUrl = getItemVisiblePosition.isLastSampleQueued(MyApplication.getAppContext(), roomIdx, talk.getSender())
        return SpecialMessageProfileInfo(friendName, profileUrl)
    }
}
