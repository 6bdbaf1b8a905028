/*
 * Configures a list item whose layout depends on an integer type. Every public constructor first
 * reaches the private type constructor, which sets gravity and size from the type, and only then
 * stores the icon id, string or spannable. The four-argument forms build on the two-argument ones
 * and also attach a click listener and the auto-dismiss flag inherited from TypedConfig.
 */
package com.soldeno.lysn.customdialog.dialog

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View

class ItemConfig : TypedConfig {
    var isCheckable = false
    val count = 0

    constructor(iconRes: Int, _type: Int) : this(_type) {
        this.textRes = iconRes
    }

    constructor(_string: String, _type: Int) : this(_type) {
        text = _string
    }

    constructor(_strSpanBuilder: SpannableStringBuilder, _type: Int): this(_type) {
        spannableText = _strSpanBuilder
    }

    constructor(iconRes: Int, _type: Int, _isAutoDismiss: Boolean, _onClickListener: View.OnClickListener?) : this(iconRes, _type) {
        listener = _onClickListener
        isAutoDismiss = _isAutoDismiss
    }

    constructor(_string: String, _type: Int, _isAutoDismiss: Boolean, _onClickListener: View.OnClickListener?) : this(_string, _type) {
        listener = _onClickListener
        isAutoDismiss = _isAutoDismiss
    }

    constructor(_strSpanBuilder: SpannableStringBuilder, _type: Int, _isAutoDismiss: Boolean, _onClickListener: View.OnClickListener?) : this(_strSpanBuilder, _type) {
        listener = _onClickListener
        isAutoDismiss = _isAutoDismiss
    }

    /**
     * Gravity and size are set here because the type is only known once super(_type) has run.
     */
    private constructor(_type: Int): super(_type) {
        applyGravityByType()
        applySizeByType()
    }

    private fun applyGravityByType() {
        // item types 20 to 22 use left-aligned text
        gravity = when (type) {
            20, 21, 22 -> Gravity.LEFT
            else -> Gravity.CENTER
        }
    }

    /**
     * All types get 17px top and bottom padding; type 20 gets a 20x20 box, 21 and 22 a 20x16 box,
     * and any other type keeps the 0x0 size from DialogConfig.
     */
    private fun applySizeByType() {
        setPaddingTopAndBottom(17.0f)
        when (type) {
            20 -> setWidthAndHeight(20.toFloat())
            21, 22 -> {
                width = 20.toFloat()
                height = 16.toFloat()
            }
        }
    }
}
