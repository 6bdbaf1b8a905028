/*
 * Builds a type-50 tip element: the init block stores the resource id in textRes and replaces
 * TypedConfig's text size and colours, and isNoReShow keeps the constructor's flag.
 */
package com.soldeno.lysn.customdialog.dialog

import com.tordanex.bubble.playm.R

class KeywordTipConfig(iconRes: Int = R.string.dontalk_capsule_keyword_tip_no_re_show, noReShow: Boolean = false) : TypedConfig(
    50
) {
    init {
        this.textRes = iconRes
        textSize = 14.0f
        textColor = R.color.clr_bk_30
        backgroundColor = R.color.clr_main
        applyDefaultStyle()
    }

    var isNoReShow = noReShow

    private fun applyDefaultStyle() {
        setPaddingTopAndBottom(12.0f)
    }
}
