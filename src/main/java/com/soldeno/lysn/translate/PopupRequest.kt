package com.soldeno.lysn.translate

import com.soldeno.lysn.customdialog.dialog.TypedConfig

/**
 * Rows of a choice popup that the dialog shows without change.
 */
data class PopupRequest(
    val itemList: List<TypedConfig>
)
