/*
 * Builds single-line, 16f, left-aligned text settings from either a string resource id or a
 * literal string.
 */
package com.soldeno.lysn.customdialog.dialog

class TextConfig : DialogConfig {
    constructor(stringResId: Int) {
        textSize = 16.0f
        maxLines = 1
        textRes = stringResId
    }

    constructor(_string: String) {
        textSize = 16.0f
        maxLines = 1
        text = _string
    }
}
