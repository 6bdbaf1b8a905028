/*
 * Each constructor ends in the two-argument one, which gets the centred 14f button defaults
 * through the implicit no-argument super call, labels it cancel unless given another id, and sets
 * isOutSideAutoClose.
 */
package com.soldeno.lysn.customdialog.dialog

import android.view.View
import com.tordanex.bubble.playm.R

class CancelButtonConfig : ButtonConfig {
    constructor() : this(R.string.cancel, null)

    constructor(stringResId: Int) : this(stringResId, null)

    constructor(_onClickListener: View.OnClickListener) : this(R.string.cancel, _onClickListener)

    constructor(stringResId: Int, _onClickListener: View.OnClickListener?) {
        textRes = stringResId
        isOutSideAutoClose = true
        listener = _onClickListener
    }
}
