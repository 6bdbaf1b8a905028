/*
 * Lays out one equal-width button per PUNG_TIMES entry, labelled with its number. A tap hands that
 * time to the listener, re-marks the selected button from getPungTime, and then asks the listener
 * to dismiss. The measured width can be capped through setMaxSize, directly or from the screen
 * size.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.content.res.Configuration
import android.widget.Button
import android.widget.LinearLayout

/** Picks how many seconds a pung (self-destructing) talk stays readable once opened. */
class PungSelectView(context: Context) : LinearLayout(context) {

    interface PungListener {
        fun onDismiss()
        fun getPungTime(): Int
        fun onPungTimeChanged(time: Int)
    }

    private var listener: PungListener? = null
    private var maxSize = 0

    init {
        orientation = HORIZONTAL
        for (seconds in PUNG_TIMES) {
            val button = Button(context)
            button.text = seconds.toString()
            button.setOnClickListener {
                listener?.onPungTimeChanged(seconds)
                refreshSelection()
                listener?.onDismiss()
            }
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setIOnPungListener(listener: PungListener?) {
        this.listener = listener
        // Marks the current time's button as soon as a listener arrives, since init ran without
        // one.
        refreshSelection()
    }

    /** The buttons spread over at most this many pixels. */
    fun setMaxSize(size: Int) {
        maxSize = size
        requestLayout()
    }

    /** After a rotation the limit follows the screen: its longer side in landscape, its shorter one in portrait. */
    fun applyConfiguration(configuration: Configuration) {
        val density = resources.displayMetrics.density
        // Converts dp to pixels: 411 dp at density 2.625 gives 1078 px, because toInt truncates.
        val width = (configuration.screenWidthDp * density).toInt()
        val height = (configuration.screenHeightDp * density).toInt()
        setMaxSize(if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) maxOf(width, height) else minOf(width, height))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only narrows the width: a cap of 0 means no cap, and a smaller offered width passes
        // through. 1080 px offered under a 720 cap measures at 720, in the same mode.
        val limited = if (maxSize > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxSize)
            MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.getMode(widthMeasureSpec)) else widthMeasureSpec
        super.onMeasure(limited, heightMeasureSpec)
    }

    private fun refreshSelection() {
        val current = listener?.getPungTime() ?: return
        for (i in 0 until childCount) {
            // Index i matches PUNG_TIMES[i] because init adds only these buttons, in that order.
            // Without a listener the marks stay as they are.
            getChildAt(i).isSelected = PUNG_TIMES[i] == current
        }
    }

    private companion object {
        val PUNG_TIMES = intArrayOf(3, 5, 10, 30)
    }
}
