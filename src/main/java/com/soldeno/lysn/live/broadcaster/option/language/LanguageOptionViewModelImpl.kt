/*
 * Holds the language sheet's state. The filter starts from the "languageFilter" entry in saved
 * state, which comes from the fragment arguments and is null if that key is absent. Each selection
 * updates the filter and then publishes the chosen language.
 */
package com.soldeno.lysn.live.broadcaster.option.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class LanguageOptionViewModelImpl(stateHandle: SavedStateHandle) : ViewModel(),
    LanguageOptionViewModel {
    private val enabled = MutableLiveData<Boolean>()
    private val enabledState: LiveData<Boolean> = enabled
    private val visible = MutableLiveData<Boolean>()
    private val visibleState: LiveData<Boolean> = visible

    private val languageFilterMutable = MutableLiveData<String>()
    override val languageFilter = languageFilterMutable
    override val selectedLanguage = MutableLiveData<String>()

    init {
        // Start from the filter passed in the fragment arguments
        languageFilterMutable.setValue(stateHandle.get("languageFilter"))
    }

    /**
     * The filter is set before selectedLanguage, so the filter already holds the new value when
     * the dialog's observer reacts and dismisses. setValue must run on the main thread.
     */
    override fun selectLanguage(selectedLanguage: String) {
        languageFilterMutable.setValue(selectedLanguage)
        this.selectedLanguage.setValue(selectedLanguage)
    }
}
