/*
 * Shows manager options as a bottom sheet and relays events from its own
 * ManagerOptionViewModelImpl to the activity-wide PlayViewModelImpl. The bundle given to show()
 * becomes the fragment arguments, which seed the option model's SavedStateHandle. onCreateView
 * binds the layout to the option model, and onViewCreated observes that model's four event streams
 * with the view's lifecycle.
 */
package com.soldeno.lysn.live.player.option.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.databinding.PlayerOptionBinding
import com.soldeno.lysn.live.player.PlayViewModelImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagerOptionFragment : ManagerOptionHiltFragment() {

    private lateinit var binding: PlayerOptionBinding
    private val viewModel by viewModels<ManagerOptionViewModelImpl>()
    private val playViewModel by activityViewModels<PlayViewModelImpl>()

    companion object {
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            ManagerOptionFragment().apply {
                arguments = bundle
                show(fragmentManager, "PlayOptionFragment")
            }
        }
    }

    /**
     * The style is set in the initializer so that it is already in place when the dialog is
     * created.
     */
    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogFragmentTheme)
    }

    /**
     * The cast fails if dialog is null or is not a BottomSheetDialog. It works from onCreateView
     * because DialogFragment creates the dialog while it builds the layout inflater, before this
     * runs.
     */
    private fun disableDrag(){
        val sheetDialog = dialog as BottomSheetDialog
        val behavior = sheetDialog.behavior
        behavior.isDraggable = false
    }

    /**
     * Hands the new like-effect state to the activity-wide player model, then closes the sheet.
     */
    private fun onLikeEffectChanged(changedForOn: Boolean) {
        playViewModel.setLikeEffectOption(changedForOn)
        dialog?.dismiss()
    }

    /**
     * Goes through the activity's back handling rather than dismissing this dialog directly.
     */
    private fun onDismissEvent(doDismiss: Boolean) {
        if (doDismiss) {
            activity?.onBackPressed()
        }
    }

    private fun onPresetDialog(presetData: CustomDialogPresetData) {
        activity?.let { CustomDialogKt.showPreset(it, presetData) }
    }

    /**
     * Only a true confirmation reaches onForceTerminate on the player model.
     */
    private fun onConfirmEvent(confirm: Boolean) {
        if (confirm) {
            playViewModel.onForceTerminate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        disableDrag()
        binding = DataBindingUtil.inflate(inflater, R.layout.manager_option_fragment, container, false)

        binding.apply {
            lifecycleOwner = this@ManagerOptionFragment
            viewModel = this@ManagerOptionFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.likeEffectChangedData.observe(viewLifecycleOwner) { onLikeEffectChanged(it) }
        viewModel.dismissEventData.observe(viewLifecycleOwner) { onDismissEvent(it) }
        viewModel.presetDialogData.observe(viewLifecycleOwner) { onPresetDialog(it) }
        viewModel.confirmEventData.observe(viewLifecycleOwner) { onConfirmEvent(it) }
    }

}
