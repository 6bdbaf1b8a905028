/*
 * Sends a results dialog to the UI. Its wording and follow-up action depend on the vote's current
 * status. Both variants have the same layout: a black title at size 15 over a dark-gray subtitle
 * at size 14, then an ArtistChangeItem and a StarTalkInfoItem whose callback acts on the current
 * selection. While the vote is IN_PROGRESS the callback votes. For any other status, null
 * included, it submits the selection instead.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.R
import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteStatus
import o.ArtistChangeItem
import o.ResultDialogParams
import o.ResultWrapper
import o.StarTalkInfoItem
import o.StarTalkPart
import o.TextSpec

suspend fun BubbleVoteDetailViewModelImpl.showVoteResults() {
        val res = resultSink
        // Status is read once, when the dialog is emitted. If it changes before the user taps, the
        // callback chosen here stays.
        if (statusProvider.currentStatus() == BubbleVoteStatus.IN_PROGRESS) {
            res.emit(
                ResultWrapper.Results(
                    ResultDialogParams(
                        titleParts = listOf(
                            TextSpec(R.string.bubble_vote_after_vote_view_result_title).apply {
                                colorRes = R.color.black
                                textSize = 15F
                            },
                            TextSpec(R.string.bubble_vote_after_vote_view_result_subtitle).apply {
                                colorRes = R.color.dark_gray
                                textSize = 14F
                            }
                        ),
                        extraParts = listOf<StarTalkPart>(
                            ArtistChangeItem(),
                            StarTalkInfoItem { vote(selectedItems, true) }
                        )
                    )
                )
            )
        } else {
            res.emit(
                ResultWrapper.Results(
                    ResultDialogParams(
                        titleParts = listOf(
                            TextSpec(R.string.bubble_vote_voting_expired).apply {
                                colorRes = R.color.black
                                textSize = 15F
                            },
                            TextSpec(R.string.bubble_vote_no_result_yet).apply {
                                colorRes = R.color.dark_gray
                                textSize = 14F
                            }
                        ),
                        extraParts = listOf<StarTalkPart>(
                            ArtistChangeItem(),
                            StarTalkInfoItem { submitSelection(selectedItems) }
                        )
                    )
                )
            )
        }
    }
