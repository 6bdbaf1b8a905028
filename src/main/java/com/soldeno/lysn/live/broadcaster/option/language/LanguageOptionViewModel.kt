/*
 * Contract for the language sheet: it exposes a filter value and a chosen language.
 */
package com.soldeno.lysn.live.broadcaster.option.language

import androidx.lifecycle.LiveData

interface LanguageOptionViewModel {
    fun selectLanguage(selectedLanguage: String)
    val languageFilter: LiveData<String>
    val selectedLanguage: LiveData<String>
}
