/*
 * Shows translation settings for a room. The view model is set up from the fragment arguments, and
 * clicks go to view model methods through the binding. LiveData observers turn view model output
 * back into row text, enabled states and dialogs. newInstance must be used, so the arguments and
 * detach listener exist before onCreateView reads them. Every click first needs
 * AppUtils.tryLockBusy to succeed, and all but the back click are also dropped once the fragment
 * has detached.
 */
package com.soldeno.lysn.translate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.ChatRoomManageBinding
import com.soldeno.lysn.customdialog.CustomDialog

class TranslationSettingFragment : Fragment() {
    companion object {
        fun newInstance(mode: Int, moimIdx: Long?, roomIdx: String?, listener: OnDetachListener?): TranslationSettingFragment {
            val fragment = TranslationSettingFragment()
            fragment.setOnDetachListener(listener)
            // moimIdx and roomIdx are stored as given, nulls included; a null moimIdx reads back
            // as 0 through getLong.
            fragment.arguments = bundleOf("mode" to mode, "moim_idx" to moimIdx, "room_idx" to roomIdx)
            return fragment
        }
    }

    lateinit var binding: ChatRoomManageBinding
    val viewModel: TranslationSettingViewModel by viewModels()

    private var listener: OnDetachListener? = null

    /**
     * Set in onDetach and never reset, so once true the handlers ignore clicks for the rest of
     * this instance's life.
     */
    private var detached: Boolean = false

    fun wasDetached(): Boolean {
        return detached
    }

    fun setOnDetachListener(listener: OnDetachListener?) {
        this.listener = listener
    }

    private fun setupViews() {
        val vm = binding
        vm.manageText5.text = getString(R.string.translate_translation_setting)
        vm.manageLayout3.visibility = View.VISIBLE
        vm.manageLayout3.setOnClickListener { view -> onBackClick(view) }
        // Row 1 acts as the on/off checkbox, so its arrow is hidden; its checked state comes from
        // translateOn through updateCheckboxState.
        vm.manageItem1.setArrowBtnVisible(false)
        vm.manageItem1.setCheckboxBtnVisible(true)
        vm.manageItem1.setOnClickListener { view -> onSelectProgramClick(vm, view) }
        vm.manageItem2.setArrowBtnVisible(true)
        vm.manageItem2.setOnClickListener { view -> onSelectLanguageClick(vm, view) }
        // Clicking row 3 asks the view model for the program list, which comes back through
        // programList and opens showInfoDialog.
        vm.manageItem3.setOnClickListener { view -> onShowInfoClick(vm, view) }
    }

    private fun onBackClick(view: View) {
        if (!AppUtils.tryLockBusy()) return
        parentFragmentManager?.popBackStack()
    }

    private fun onSelectProgramClick(manageBinding: ChatRoomManageBinding, view: View) {
        if (!AppUtils.tryLockBusy() || wasDetached()) return
        // Passes the language row's displayed text, as set by setSelectedLanguage, to
        // onTranslateClicked.
        manageBinding.viewModel?.onTranslateClicked(binding.manageItem2.getSelectedText())
    }

    private fun onSelectLanguageClick(manageBinding: ChatRoomManageBinding, view: View) {
        if (!AppUtils.tryLockBusy() || wasDetached()) return
        manageBinding.viewModel?.requestLanguageSelection()
    }

    private fun onShowInfoClick(manageBinding: ChatRoomManageBinding, view: View) {
        // Also requires an attached activity, since the resulting dialog is built on it.
        if (!AppUtils.tryLockBusy() || wasDetached() || activity == null) return
        manageBinding.viewModel?.loadProgramList()
    }

    private fun showSelectedProgram(programName: String) {
        // The observed value is mapped through getProgramName before it is shown.
        binding.manageItem3.setSelectedText(viewModel.getProgramName(programName))
    }

    private fun showPapagoAlertDialog(activity: FragmentActivity, presetData: TranslateSelectPapagoAlertDialogPresetData) {
        CustomDialog.Builder(activity)
            .setCustomDialogItems(presetData.itemList)
            .setFooterButtons(presetData.footerBtnList)
            .setOutSideAutoClose(true, null)
            .build()
            .show()
    }

    private fun setSelectedLanguage(languageName: String) {
        binding.manageItem2.setSelectedText(languageName)
    }

    /**
     * When translation is off, the language and program rows are disabled along with the unchecked
     * box.
     */
    private fun updateCheckboxState(enabled: Boolean) {
        binding.manageItem1.setCheckboxBtnSelected(enabled)
        binding.manageItem2.isEnabled = enabled
        binding.manageItem3.isEnabled = enabled
    }

    private fun showSelectLanguageDialog(presetData: TranslateSelectLanguageDialogPresetData) {
        TranslateManager.showLanguageDialog(activity, presetData.lang, presetData.listener)
    }

    private fun showInfoDialog(activity: FragmentActivity, popupRequest: PopupRequest) {
        CustomDialog.Builder(activity)
            .setCustomDialogItems(popupRequest.itemList)
            .setOutSideAutoClose(true, null)
            .build()
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ChatRoomManageBinding>(inflater, R.layout.fragment_translation_setting, container, false)
            .apply {
                lifecycleOwner = this@TranslationSettingFragment
            }
        // The ?: fallbacks apply only when arguments itself is null, because getInt and getLong
        // return 0 for a missing key rather than null.
        viewModel.setRoom(arguments?.getInt("mode") ?: 1, arguments?.getLong("moim_idx") ?: 0L, arguments?.getString("room_idx"))
        binding.viewModel = viewModel
        // Setting even a null click listener makes the root clickable, so taps do not fall through
        // to views underneath this fragment.
        binding.root.setOnClickListener(null)
        setupViews()
        return binding.root
    }

    override fun onDetach() {
        // The flag is set before super.onDetach so handlers see it at once, and the listener is
        // called last.
        detached = true
        super.onDetach()
        listener?.onFragmentDetached()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description is set once here, not observed.
        binding.manageItem2.setTitleDescription(viewModel.getTranslateDescription())
        // Observers are registered only if an activity is attached; inside run, this is the
        // FragmentActivity that the dialog helpers need.
        activity?.run {
            // Observers bound to viewLifecycleOwner are removed when the view is destroyed, and a
            // newly registered one receives the current value at once.
            viewModel.languageName2.observe(viewLifecycleOwner) {
                setSelectedLanguage(it)
            }
            viewModel.translateOn.observe(viewLifecycleOwner) {
                updateCheckboxState(it)
            }
            viewModel.languageRequest.observe(viewLifecycleOwner) {
                showSelectLanguageDialog(it)
            }
            viewModel.programList.observe(viewLifecycleOwner) { popup ->
                showInfoDialog(this, popup)
            }
            viewModel.selectedProgram.observe(viewLifecycleOwner) {
                showSelectedProgram(it)
            }

            viewModel.dialog.observe(viewLifecycleOwner) {
                showPapagoAlertDialog(this, it)
            }
        }
    }

    /**
     * Implemented by whoever creates the fragment and called from onDetach after the detached flag
     * is set.
     */
    interface OnDetachListener {
        fun onFragmentDetached()
    }
}
