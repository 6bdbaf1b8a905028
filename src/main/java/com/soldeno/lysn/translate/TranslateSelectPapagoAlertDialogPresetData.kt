package com.soldeno.lysn.translate

import com.soldeno.lysn.y3.dialog.ButtonConfig
import com.soldeno.lysn.y3.dialog.TypedConfig

/**
 * Rows and footer buttons that the alert dialog shows without change.
 */
data class TranslateSelectPapagoAlertDialogPresetData(
    val itemList: List<TypedConfig>,
    val footerBtnList: List<ButtonConfig>
)
