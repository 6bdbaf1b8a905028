package common

import com.soldeno.lysn.data.local.message.Talk

/** One-shot requests of the content collection view model to its screen. */
sealed class ContentsCollectionEvent {
    data class OpenContent(val contentKey: String, val id: Long) : ContentsCollectionEvent()

    data class OpenTalk(val talk: Talk) : ContentsCollectionEvent()

    data class OpenGroup(val groupIdx: String?) : ContentsCollectionEvent()

    data class ShowError(val error: Throwable) : ContentsCollectionEvent()
}
