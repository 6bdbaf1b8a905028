package com.soldeno.lysn.live.broadcaster.option.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0

class LanguageOptionViewModelImpl(stateHandle: SavedStateHandle) : ViewModel(),
    LanguageOptionViewModel {
    private val enabled = f0<Boolean>()
    private val enabledState: LiveData<Boolean> = enabled
    private val visible = f0<Boolean>()
    private val visibleState: LiveData<Boolean> = visible

    private val languageFilterMutable = f0<String>()
    /**
     * This is the same object as languageFilterMutable, so binding observers see each
     * selectLanguage change.
     */
    override val languageFilter = languageFilterMutable
    override val selectedLanguage = f0<String>()

    init {
        // Start from the filter passed in the fragment arguments
        languageFilterMutable.o(stateHandle.b("languageFilter"))
    }

    /**
     * The filter follows the last pick. The dialog observes selectedLanguage to close.
     */
    override fun selectLanguage(selectedLanguage: String) {
        languageFilterMutable.o(selectedLanguage)
        this.selectedLanguage.o(selectedLanguage)
    }
}
