/*
 * Holds the rows and footer buttons that the fragment hands to CustomDialog when it shows the
 * alert dialog.
 */
package com.soldeno.lysn.translate

import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig

data class TranslateSelectPapagoAlertDialogPresetData(
    val itemList: List<TypedConfig>,
    val footerBtnList: List<ButtonConfig>
)
