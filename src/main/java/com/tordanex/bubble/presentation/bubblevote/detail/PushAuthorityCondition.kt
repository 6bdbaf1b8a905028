/*
 * Decides whether to show the push-permission prompt: only when the user isn't authorized, the
 * vote is IN_PROGRESS, and at least one PushAuthority entry is enabled.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteStatus
import common.PushAuthority

internal fun BubbleVoteDetailViewModelImpl.shouldShowPushAuthority(
    status: BubbleVoteStatus,
    isAuthorized: Boolean,
    pushAuthorityState: List<PushAuthority>
): Boolean {
    return isAuthorized.not()
            &&
            status == BubbleVoteStatus.IN_PROGRESS
            &&
            pushAuthorityState.any { it.enabled }
}
