/*
 * Holds a complete dialog description for showFullPreset: an optional header, the item list,
 * optional footer buttons and the outside-close flag, which is on by default.
 */
package com.soldeno.lysn.customdialog

import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig

data class CustomDialogFullPresetData(
    val header: TextConfig? = null,
    val customDialogItems: List<TypedConfig>,
    val footerFooterButtons: List<ButtonConfig>? = null,
    val outSideAutoClose: Boolean = true
)
