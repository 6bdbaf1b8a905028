package com.soldeno.lysn.customdialog.dialog

import android.view.Gravity
import android.view.View
import com.tordanex.bubble.playm.R

open class ButtonConfig : DialogConfig {
    constructor() : super() {
        gravity = Gravity.CENTER
        textSize = 14.0f
        textColor = R.color.clr_main
    }

    /**
     * The string resource id goes into textRes; this() first applies the centred 14f defaults.
     */
    constructor(stringResId: Int, _onClickListener: View.OnClickListener?) : this() {
        textRes = stringResId
        listener = _onClickListener
    }

    var isOutSideAutoClose = false
}
