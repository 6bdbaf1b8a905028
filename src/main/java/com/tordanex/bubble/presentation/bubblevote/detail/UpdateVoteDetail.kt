/*
 * Applies a freshly loaded BubbleVoteDetail to the view model's state. It first stores the status
 * and the end time. It then works out the seconds remaining from endDate() and either starts the
 * countdown or refreshes the remaining time once. Next it fills in the name, the items, the
 * turnout and the start-date text. Last, it notifies about the status and handles any pending
 * action.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.R
import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteDetail
import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteStatus
import com.soldeno.lysn.MyApplication
import common.DateParser
import common.DateTextFormatter
import common.VotePeriodType
import java.util.Date

internal suspend fun BubbleVoteDetailViewModelImpl.updateVoteDetail(detail: BubbleVoteDetail) {
    val votePeriod = VotePeriodType.Companion.from(
        detail.votePeriod)
    val startDateTime = DateParser.parse(detail.startDateTime)
    mutableVoteStatus().RemoteActionCompatParcelizer(detail.status)
    setEndDateTime(detail.endDateTime)
    // Whole seconds until the end, so 45,900 ms left gives 45. A null endDate() counts as 0, which
    // gives a large negative value and takes the expired path.
    var remainingSec =
        ((endDate()?.time ?: 0L) - Date().time) / 1000L

    // DDay 카운트다운 시작
    if (remainingSec in 1..70 && countdownJob() == null) {
        // Starts only with 1 to 70 seconds left and no existing job, so repeated updates never
        // start a second loop. Exactly 0 seconds neither starts nor expires.
        startCountdown(
            remainingSec,
            votePeriod
        )
    } else {
        // 카운트다운 off
        if (remainingSec < 0) {
            // Once past the end time, any running countdown is cancelled before onCountdownExpired
            // runs.
            countdownJob()?.cancel()
            onCountdownExpired()
        }
        mutableRemainingTime().read(remainingTime(votePeriod))
    }

    // 투표 이름 설정
    if (voteName().isNullOrEmpty()) {
        // Set only while no name exists, so later updates keep the first name.
        setVoteName(
            detail.voteName
        )
    }

    if (mutableVoteItems().MediaBrowserCompatCustomActionResultReceiver()
            .isEmpty()
    ) {
        mutableVoteItems().RemoteActionCompatParcelizer(
            detail.voteItems
        )
    } else {
        // Once items exist, new ones are merged through updateVoteItems rather than replacing the
        // list.
        updateVoteItems(detail.voteItems)
    }

    mutableTurnout().read(
        detail.turnout
    )

    mutableStartDateText().read(
        if (voteStatus.MediaBrowserCompatCustomActionResultReceiver() == BubbleVoteStatus.WAITING) MyApplication.getAppContext().getString(
            R.string.bubble_vote_detail_row_vote_status_waiting)
        else DateTextFormatter.format(
            MyApplication.getAppContext(),
            startDateTime,
            3
        )
    )

    if (shouldNotifyStatus()) {
        notifyStatus(detail.status)
    }

    if (isReady.write() && pendingAction() != null) {
        handlePendingAction(pendingAction())
    }
}
