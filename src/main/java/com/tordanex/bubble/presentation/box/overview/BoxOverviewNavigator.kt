package com.tordanex.bubble.presentation.box.overview

import android.content.Intent

/** What the box overview screen does for its view model. */
interface BoxOverviewNavigator {
    fun close()

    fun openBox(boxIdx: String, boxName: String)

    fun openTalk(talkIdx: String)

    fun scrollToPosition(position: Int)

    fun finishWithResult(intent: Intent)
}
