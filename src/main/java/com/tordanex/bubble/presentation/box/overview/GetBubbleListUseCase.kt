package com.tordanex.bubble.presentation.box.overview

/** Loads the bubbles of a box from the server into the local store. */
interface GetBubbleListUseCase {
    suspend operator fun invoke(boxIdx: String, boxName: String)
}
