/*
 * Pairs a possibly null language code with the listener the language dialog reports to.
 */
package com.soldeno.lysn.translate

data class TranslateSelectLanguageDialogPresetData(
    val lang: String?,
    val listener: TranslateManager.LanguageSelectListener
)
