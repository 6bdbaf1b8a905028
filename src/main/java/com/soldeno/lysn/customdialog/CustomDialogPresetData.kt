/*
 * Describes a simple message dialog with flat fields and converts it into
 * CustomDialogFullPresetData for the config-based path. When msgStr is set, it is used instead of
 * msgRes.
 */
package com.soldeno.lysn.customdialog

import android.view.View
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig

data class CustomDialogPresetData(
    /** 기본 문자열 */
    var msgRes: Int = R.string.empty_string,
    var msgStr: String? = null,

    /** 타이틀(헤더) 문자열 */
    var titleRes: Int? = null,

    /** ok 버튼 */
    var okBtnResID: Int = R.string.ok,
    var okBtnOnClickListener: View.OnClickListener? = null,

    /** cancel 버튼 */
    var cancelBtnResID: Int? = null,
    val cancelBtnOnClickListener: View.OnClickListener? = null,

    /** 아웃사이드 클릭시 닫기 활성화 */
    var outSideAutoClose: Boolean = true
){
    /**
     * Follows the same mapping as showPreset: titleRes becomes a TextConfig header and the message
     * becomes the single item. Footer buttons are added in order. For example, a set
     * cancelBtnResID gives [Cancel, OK], and a null one gives [OK]. Unlike showPreset, the cancel
     * listener is passed even when it is null.
     */
    fun toFullPresetData(): CustomDialogFullPresetData {
        val header = titleRes?.let { titleRes -> TextConfig(titleRes) }

        val textConfig: TypedConfig = msgStr?.let { msgStr -> ImageConfig(msgStr) } ?: ImageConfig(msgRes)

        val footerButtons = mutableListOf<ButtonConfig>()
        cancelBtnResID?.let { footerButtons.add(CancelButtonConfig(it, cancelBtnOnClickListener)) }
        footerButtons.add(OkButtonConfig(okBtnResID, okBtnOnClickListener))

        return CustomDialogFullPresetData(
            header,
            listOf(textConfig),
            footerButtons,
            outSideAutoClose
        )
    }
}
