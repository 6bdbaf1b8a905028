/*
 * Finds a chat room's emoticon, keyboard and pung panel layouts once from a root view and lets
 * callers query or set their visibility together. It also stores an integer mode, which the class
 * itself never reads.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.LinearLayout
import com.tordanex.bubble.playm.R

class BottomPanelViews(root: View) {
    private val emoticonLayout: LinearLayout = root.findViewById(R.id.room_emoticon_layout)
    private val keyboardLayout: LinearLayout = root.findViewById(R.id.room_keyboard_layout)
    private val pungLayout: LinearLayout = root.findViewById(R.id.room_pung_layout)
    /**
     * Starts at 0 and changes only through setMode.
     */
    private var mode: Int = 0

    fun getEmoticonLayout(): LinearLayout = emoticonLayout

    fun getMode(): Int = mode

    fun getKeyboardLayout(): LinearLayout = keyboardLayout

    fun getPungLayout(): LinearLayout = pungLayout

    /**
     * Only GONE counts as hidden here, so a panel set to INVISIBLE makes both this check and
     * isAnyVisible return false.
     */
    fun isAllHidden(): Boolean = emoticonLayout.visibility == View.GONE && keyboardLayout.visibility == View.GONE && pungLayout.visibility == View.GONE

    fun isAnyVisible(): Boolean = emoticonLayout.visibility == View.VISIBLE || keyboardLayout.visibility == View.VISIBLE || pungLayout.visibility == View.VISIBLE

    fun setVisibility(visibility: Int) {
        emoticonLayout.visibility = visibility
        keyboardLayout.visibility = visibility
        pungLayout.visibility = visibility
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    companion object
}
