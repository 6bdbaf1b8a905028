/*
 * Describes dialogs as data: PresetData holds item configs, footer buttons and an outside-tap
 * close flag defaulting to true, and withData builds and shows a CustomDialog from it.
 */
package com.soldeno.lysn.authentication.signup.email

import android.content.Context
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig

open class PresetDialogs {
    data class PresetData(val itemList: List<TypedConfig>, val footerBtnList: List<ButtonConfig>, val outsideAutoClose: Boolean = true)

    data class MonthPickerPresetData(var month: Int, var day: Int) {
        /**
         * Logs show the label MonthPickerDialogPresetData, not this class's name.
         */
        override fun toString(): String = "MonthPickerDialogPresetData(month=$month, day=$day)"
    }

    companion object {
        fun withData(context: Context, data: PresetData) {
            CustomDialog.Builder(context).setCustomDialogItems(data.itemList).setFooterButtons(data.footerBtnList)
                .setOutSideAutoClose(data.outsideAutoClose, null).build().show()
        }
    }
}
