/*
 * Feeds the view model's updateContents with paired snapshots of the repository contents and the
 * bubble's contents.
 */
package com.tordanex.bubble.presentation.content.collection

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * 読み込み処理。
 *
 * コンテンツ一覧と Bubble 側の一覧を結合し、最新の組だけを反映する。
 */
context(ContentsCollectionViewModelImpl)
    internal suspend fun loadContents() {
    val contents = contentsRepository.observeContents().map { profiles -> profiles.toList() }
    // bubbleId が未設定の場合はプライベート Bubble を読み込む
    val bubbleContents = bubbleRepository.observeBubbleContents(bubbleId ?: "bubble_private")
    // combine waits until both flows have emitted, and collectLatest cancels an unfinished update
    // when a newer pair arrives; the call suspends until both flows complete.
    combine(contents, bubbleContents, ::Pair)
        .collectLatest { (items, bubbleItems) -> updateContents(items, bubbleItems) }
}
