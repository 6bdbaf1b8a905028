/*
 * Holds the settings every dialog element config shares: text in three forms (plain string,
 * resource id, spannable), sizes and padding in px, colours as resource ids, line limit and click
 * listener; subclasses replace the defaults in their constructors.
 */
package com.soldeno.lysn.customdialog.dialog

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import com.tordanex.bubble.playm.R

abstract class DialogConfig {
    var text: String = ""

    var gravity = Gravity.LEFT
    var textSize = 15.0f
    var textColor = R.color.clr_bk
    var backgroundColor = R.color.clr_bk

    var isCancelable = false

    var textRes: Int? = null
    var spannableText: SpannableStringBuilder? = null
    var listener: View.OnClickListener? = null
    var width = 0.0f
    var height = 0.0f
    var paddingLeft = 0.0f
    var paddingRight = 0.0f
    var paddingTop = 0.0f
    var paddingBottom = 0.0f
    var maxLines = 0

    /**
     * Gives a square box, so one call sets both sides; ImageConfig passes 40f.
     */
    fun setWidthAndHeight(px: Float) {
        width = px
        height = px
    }

    fun setPaddingTopAndBottom(px: Float) {
        paddingTop = px
        paddingBottom = px
    }
}
