/*
 * Applies a DialogConfig's gravity, colours, size and typeface settings to a TextView, building a
 * state-based colour when the text and background colours differ.
 */
package com.soldeno.lysn.dialog.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.soldeno.lysn.customdialog.dialog.DialogConfig

// state에 따른 색 변경
fun createTextColor(context: Context, item: DialogConfig): ColorStateList {
    // ColorStateList uses the first state set that matches, and the empty set matches any state.
    // Selected views therefore get the backgroundColor resource and all others the textColor one,
    // so the selected set must stay first.
    val selectedStates = intArrayOf(android.R.attr.state_selected)
    val normalStates = intArrayOf()
    val states = arrayOf(selectedStates, normalStates)
    val colors = intArrayOf(
        ContextCompat.getColor(context, item.backgroundColor),
        ContextCompat.getColor(context, item.textColor)
    )
    return ColorStateList(states, colors)
}

// 텍스트 스타일 값 설정
fun applyTextStyle(textView: TextView, item: DialogConfig) {
    textView.gravity = item.gravity
    if (item.textColor == item.backgroundColor) {
        textView.setTextColor(ContextCompat.getColor(textView.context, item.textColor))
    } else {
        textView.setTextColor(createTextColor(textView.context, item))
    }
    // The size is read in sp, so it follows the user's font scale.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize)
    textView.setTypeface(null, item.maxLines)
    if (item.isCancelable) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
