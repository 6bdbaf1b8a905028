/*
 * Adds a fixed integer type and an auto-dismiss flag, and centres gravity before any subclass
 * constructor runs.
 */
package com.soldeno.lysn.customdialog.dialog

import android.view.Gravity
import com.tordanex.bubble.playm.R

abstract class TypedConfig(val type: Int): DialogConfig() {
    init {
        gravity = Gravity.CENTER
        textSize = 15.0f
        textColor = R.color.clr_bk
    }

    var isAutoDismiss = false
}
