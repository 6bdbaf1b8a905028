package common

import java.io.File

/** What the box detail screen opens or does after a tap. */
sealed class ClickTalkEvent {
    object Close : ClickTalkEvent()

    data class OpenVote(
        val roomIdx: String,
        val messageIdx: Long,
        val receiverName: String?,
        val cHash: String?,
        val sender: String?,
        val voteId: String?,
        val webCache: String?,
    ) : ClickTalkEvent()

    data class OpenMedia(val roomIdx: String, val boxIdx: String, val messageIdx: Long) : ClickTalkEvent()

    data class OpenFile(val file: File) : ClickTalkEvent()
}
