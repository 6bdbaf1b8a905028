/*
 * Runs the one-time talk load that BoxOverviewViewModelImpl starts in its init block, written as a
 * hand-built suspending state machine. invoke makes a fresh instance through create and drives it
 * with invokeSuspend. In state 0 it reads roomIdx and boxIdx from the view model, moves to state
 * 1, then calls talkLoader with both indices and itself. If that call returns the suspended
 * marker, the marker goes back to the caller, and a later resumption lands in state 1, which only
 * rethrows a failure result. Any other state throws IllegalStateException.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.AutoValue_ChannelPoolSettings1
import o.StatsExternalSyntheticLambda8
import o.TrackSelector
import o.WaitOperationRequest1
import o.getFullyDecodeReservedExpansion
import o.getMajor
import o.getWindowIndexForChildWindowIndex
import o.parsePhotoshopSegment

internal class BoxOverviewViewModelImplLoadTalks(
    private val talkLoader: getWindowIndexForChildWindowIndex,
    private val impl: BoxOverviewViewModelImpl,
    expansion: getFullyDecodeReservedExpansion<*>?,
) : AutoValue_ChannelPoolSettings1(2, expansion as getFullyDecodeReservedExpansion<Any?>?), getMajor {
    private var state = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = TrackSelector.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                if (result is parsePhotoshopSegment.setObjects) throw result.setObjects
                val roomIdx = BoxOverviewViewModelImpl.roomIdx(impl)
                val boxIdx = BoxOverviewViewModelImpl.boxIdx(impl)
                state = 1
                if (talkLoader.MapBackedMetadataContainer2(roomIdx, boxIdx, this) === suspended) {
                    return suspended
                }
            }
            1 -> if (result is parsePhotoshopSegment.setObjects) throw result.setObjects
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return StatsExternalSyntheticLambda8.MapBackedMetadataContainer2
    }

    override fun invoke(scope: Any?, expansion: Any?): Any? {
        return (create(scope as WaitOperationRequest1, expansion as getFullyDecodeReservedExpansion<*>) as BoxOverviewViewModelImplLoadTalks)
            .invokeSuspend(StatsExternalSyntheticLambda8.MapBackedMetadataContainer2)
    }

    override fun create(value: Any?, expansion: getFullyDecodeReservedExpansion<*>): getFullyDecodeReservedExpansion<StatsExternalSyntheticLambda8> {
        return BoxOverviewViewModelImplLoadTalks(talkLoader, impl, expansion) as getFullyDecodeReservedExpansion<StatsExternalSyntheticLambda8>
    }
}
