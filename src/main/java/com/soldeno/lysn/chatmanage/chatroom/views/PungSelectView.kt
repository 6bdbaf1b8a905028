package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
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
        refreshSelection()
    }

    private fun refreshSelection() {
        val current = listener?.getPungTime() ?: return
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = PUNG_TIMES[i] == current
        }
    }

    private companion object {
        val PUNG_TIMES = intArrayOf(3, 5, 10, 30)
    }
}
