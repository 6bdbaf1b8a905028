/*
 * Bundles the item rows, footer buttons and an outside-tap close flag that describe one popup.
 */
package com.soldeno.lysn.subscription

import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig

data class PresetData(
    var itemList: List<TypedConfig>,
    var footerBtnList: List<ButtonConfig>,
    var outsideAutoClose: Boolean = true
)
