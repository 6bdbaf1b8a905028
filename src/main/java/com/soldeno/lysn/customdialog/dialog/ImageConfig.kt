/*
 * Configures an image element of type 1: each public constructor stores one content source after
 * the private constructor has centred it and applied a 40px square with 12px top and bottom
 * padding.
 */
package com.soldeno.lysn.customdialog.dialog

import android.text.SpannableStringBuilder
import android.view.Gravity

class ImageConfig : TypedConfig {
    constructor(iconRes: Int): this() {
        this.textRes = iconRes
    }

    constructor(_string: String): this() {
        text = _string
    }

    constructor(_strSpanBuilder: SpannableStringBuilder): this() {
        spannableText = _strSpanBuilder
    }

    private constructor(): super(1) {
        gravity = Gravity.CENTER
        applyImageSize()
    }

    private fun applyImageSize() {
        setWidthAndHeight(40.0f)
        setPaddingTopAndBottom(12.0f)
    }
}
