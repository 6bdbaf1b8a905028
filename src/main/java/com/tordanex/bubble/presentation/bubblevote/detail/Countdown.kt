package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteStatus
import common.VotePeriodType
import java.util.Date
import kotlinx.coroutines.delay

/**
 * 카운트다운 중임을 표시하는 모든 UI 처리
 */
internal suspend fun BubbleVoteDetailViewModelImpl.countdown(
    startRemainingSec: Long,
    votePeriod: VotePeriodType
) {
    var countInSec = startRemainingSec

    // Runs until the end time passes, refreshing the text about once per second.
    while (countInSec >= 0) {
        // A null end date gives a negative diff, ending the loop after one pass.
        val diff = (endDate()?.time ?: 0L) - Date().time
        // 두 번째 반복부터는 밀리초 단위로 비교
        countInSec = diff

        mutableRemainingTime().read(
            remainingTime(votePeriod)
        )
        delay(1000L)
    }

    // 카운트다운 끝난 후
    mutableVoteStatus().RemoteActionCompatParcelizer(BubbleVoteStatus.COUNTING)
    countdownJob()?.cancel()
}
