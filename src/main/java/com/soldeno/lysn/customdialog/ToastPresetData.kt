/*
 * Message and duration for showToast. The duration defaults to Toast.LENGTH_SHORT.
 */
package com.soldeno.lysn.customdialog

import android.widget.Toast
import com.tordanex.bubble.playm.R

data class ToastPresetData (
    /** 기본 문자열 */
    var msgRes: Int = R.string.empty_string,
    var msgStr: String? = null,
    val duration: Int = Toast.LENGTH_SHORT
)
