/*
 * Screen-facing contract of the box overview. The screen reads the title, bubble count text,
 * description, span counts, items and header state as LiveData. It reports clicks, its view width,
 * fragment results and header scroll offsets back.
 */
package com.tordanex.bubble.presentation.box.overview

import android.os.Bundle
import androidx.lifecycle.LiveData

/** View model of the box overview screen. */
interface BoxOverviewViewModel {
    fun bindNavigator(navigator: BoxOverviewNavigator)

    fun boxTitle(): LiveData<String>

    fun bubbleCountText(): LiveData<String>

    fun boxDescription(): LiveData<String>

    fun spanCount(): LiveData<Int>

    fun bubbleItems(): LiveData<List<BoxOverviewItem>>

    fun hasBubble(): LiveData<Boolean>

    fun onCloseClick()

    fun onOpenBoxClick()

    fun setViewWidth(width: Int)

    fun maxSpanCount(): LiveData<Int>

    fun onFragmentResult(requestKey: String, bundle: Bundle?)

    fun headerOpen(): LiveData<Boolean>

    fun onHeaderOffsetChanged(offset: Int, range: Int)
}
