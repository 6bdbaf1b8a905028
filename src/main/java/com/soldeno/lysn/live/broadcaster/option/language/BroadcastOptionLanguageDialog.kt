/*
 * Shows a non-draggable bottom sheet where the broadcaster picks a language. The layout is bound
 * to a language view model scoped to this fragment, and selections are passed on to a broadcast
 * view model shared with the host activity. The bundle given to show becomes the fragment
 * arguments, which the default view model factory puts into the language view model's
 * SavedStateHandle. Each value that selectedLanguage emits is sent to showMessage, and then the
 * sheet closes.
 */
package com.soldeno.lysn.live.broadcaster.option.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.LanguageOptionBase
import com.soldeno.lysn.live.broadcaster.BroadcastViewModel
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BroadcastOptionLanguageDialog : BottomSheetDialogFragment() {
    init {
        // Called in init so the style is set before the dialog is created, since a later call
        // would not restyle an existing dialog.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogFragmentTheme)
    }

    /**
     * Does nothing if no dialog exists yet, because the cast and the behavior lookup are both
     * null-safe.
     */
    private fun disableDragging() {
        (dialog as BottomSheetDialog?)?.behavior?.also {
            it.isDraggable = false
        }
    }

    private lateinit var binding: LanguageOptionBase

    private val languageViewModel: LanguageOptionViewModel by viewModels<LanguageOptionViewModelImpl>()
    /**
     * Shared with the host activity, so the chosen language reaches screens outside this sheet.
     */
    private val broadcastViewModel: BroadcastViewModel by activityViewModels<BroadcastViewModelImpl>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        disableDragging()

        binding = DataBindingUtil.inflate(inflater, R.layout.broadcast_option_select_language_fragment, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = languageViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectedLanguage starts with no value, so the sheet stays open until selectLanguage is
        // called.
        languageViewModel.selectedLanguage.observe(this) { onLanguageSelected(it) }
    }

    private fun onLanguageSelected(selectedLanguage: String) {
        broadcastViewModel.showMessage(selectedLanguage)
        dialog?.dismiss()
    }

    companion object {
        /**
         * The tag lets the fragment manager find this sheet again.
         */
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            BroadcastOptionLanguageDialog().apply {
                arguments = bundle
            }.show(fragmentManager, "BroadcastOptionSelectLanguageFragment")
        }
    }
}
