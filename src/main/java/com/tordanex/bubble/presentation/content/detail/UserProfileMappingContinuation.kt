package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.data.local.user.User

import common.EntityMessageReadUserInfo
import common.ReadUserEntry

import o.TsPayloadReaderDvbSubtitleInfo
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import o.parseCsdBuffer
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UserProfileMappingContinuation<T>(
    private val impl: FlowCollector,
    private val viewModel: NewChatDetailViewModelImpl
) : FlowCollector {
    override fun MediaBrowserCompatCustomActionResultReceiver(value: Any?, element: Continuation<*>?): Any? {
        val sM: UserProfileMappingContinuation<*>.Frame
        // A Frame with the top bit set is a resume, and clearing the bit restores its label. Any
        // other element gets a new Frame.
        if (element is UserProfileMappingContinuation<*>.Frame && (element.label and Int.MIN_VALUE) != 0) {
            sM = element
            sM.label -= Int.MIN_VALUE
        } else {
            sM = Frame(element)
        }
        val result = sM.result
        when (sM.label) {
            0 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                val pair: Pair<*, *> = value as Pair<*, *>
                // Each read entry is matched to a user by user index with a linear scan. For
                // example, 20 entries and 50 users cost up to 1000 comparisons.
                val those1: List<*> = pair.IconCompatParcelizer as List<*>
                val those2: List<*> = pair.write as List<*>
                val entitys: ArrayList<EntityMessageReadUserInfo> = ArrayList()
                those1.forEach { entry ->
                    entry as ReadUserEntry
                    // With no matching user, the thumbnail is null and the name falls back to
                    // viewModel.defaultUsername.
                    val user: User? = those2.find { user ->
                        user as User
                        TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(
                            user.getUseridx(),
                            entry.userIdx,
                        )
                    } as User?

                    val info: EntityMessageReadUserInfo? = NewChatDetailViewModelImpl.getReadUserInfoMapper(viewModel).map(
                        entry,
                        user?.getMultiProfileList()?.let { parseCsdBuffer.MediaDescriptionCompat(it) }?.getThumbnail(),
                        user?.getUsername() ?: viewModel.defaultUsername.write() as String,
                        NewChatDetailViewModelImpl.getMappingOption(viewModel).write(),
                    )
                    // Entries the mapper turns into null are left out. The output may be shorter
                    // than those1 but keeps its order.
                    if (info != null) {
                        entitys.add(info)
                    }
                }

                sM.label = 1
                // The whole list is forwarded in one call, even when it is empty.
                if (impl.MediaBrowserCompatCustomActionResultReceiver(entitys, sM) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    // Holds the resume result and the state label between suspensions.
    inner class Frame(element: Continuation<*>?) : ContinuationImpl(element as Continuation<Any?>?) {
        var result: Any? = null
        internal var label: Int = 0

        override fun invokeSuspend(o: Any?): Any? {
            this.result = o
            // The top bit marks this frame as resumed, so the next call reuses it.
            this.label = this.label or Int.MIN_VALUE
            return this@UserProfileMappingContinuation.MediaBrowserCompatCustomActionResultReceiver(null, this)
        }
    }
}
