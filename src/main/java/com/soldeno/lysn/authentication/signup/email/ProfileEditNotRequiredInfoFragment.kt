/*
 * Displays the optional profile fields and turns each event from the activity-scoped
 * OptionalProfileViewModel into a dialog, picker, web page or toast. Data binding connects the
 * layout to the same view model, so edits made in the views reach it directly. onCreateView sets
 * the binding before onViewCreated registers the LiveData observers. Choices from the birthday,
 * gender and country pickers go back to the view model through saveBirthday, saveGender and
 * saveRegion.
 */
package com.soldeno.lysn.authentication.signup.email

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.databinding.DataBindingUtil
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.CountrySelectorDialog
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.calendar.monthday.MonthDayPickerDialog
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.databinding.EmailSignUpBinding
import com.soldeno.lysn.domains.CountryData
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.tools.AppUtils as FragmentUtils

class ProfileEditNotRequiredInfoFragment : DeferredPopFragment() {
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Setting lifecycleOwner lets LiveData expressions in the layout refresh the views
        // automatically while the fragment's view is alive.
        return DataBindingUtil.inflate<EmailSignUpBinding>(
            inflater,
            R.layout.profile_edit_not_required_info_fragment, viewGroup, false
        ).apply {
            binding = this
            lifecycleOwner = this@ProfileEditNotRequiredInfoFragment
            emailViewModel = viewModel
        }.root.also {
            // Setting a listener, even a null one, makes the root clickable, so touches on empty
            // space are consumed here and do not reach views underneath.
            it.setOnClickListener(null)
        }
    }

    /**
     * activityViewModels returns the instance owned by the hosting activity, so other fragments in
     * that activity share this state.
     */
    private val viewModel by activityViewModels<OptionalProfileViewModel>()
    private lateinit var binding: EmailSignUpBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and registered again when it is recreated, which avoids duplicate dialogs.
            it.getErrorMessageLive().observe(viewLifecycleOwner) {
                showInfoDialog(it)
            }
            it.getOptionsSheetLive().observe(viewLifecycleOwner) {
                showDialogInfo(it)
            }
            it.getPolicyTermsSheetLive().observe(viewLifecycleOwner) {
                showDialogInfo(it)
            }
            it.getBirthdaySheetLive().observe(viewLifecycleOwner) {
                showDatePicker(it)
            }
            it.getPolicyCheckSheetLive().observe(viewLifecycleOwner) {
                showDialogInfo(it)
            }
            it.getPolicyMessageLive().observe(viewLifecycleOwner) {
                // A null message is ignored; only a non-null value opens the web view.
                it?.let(::openWebView)
            }
            // The emitted value is ignored; every emission opens the country selector.
            it.getRegionAlertLive().observe(viewLifecycleOwner) {
                showCountryPicker()
            }
            it.getDeleteSheetLive().observe(viewLifecycleOwner) {
                showDialogInfo(it)
            }
            it.getGenderSheetLive().observe(viewLifecycleOwner) {
                showGenderDialog(it)
            }
            it.getProfileInfoSheetLive().observe(viewLifecycleOwner) {
                it?.let(::showDialogInfo)
            }
            // Every emission shows the same toast, whatever value it carries.
            it.getSaveSuccessLive().observe(viewLifecycleOwner) {
                showSameEmailToast()
            }
        }
    }

    private fun showDialogInfo(c: PresetDialogs.PresetData) {
        activity?.let {
            PresetDialogs.withData(it, c)
        }
    }

    /**
     * A null message falls back to the generic failure string. Tapping outside the dialog does not
     * close it.
     */
    private fun showInfoDialog(errorMessage: String?) {
        activity?.let {
            CustomDialog.Builder(it)
                .setCustomDialogItems(
                    ImageConfig(
                        errorMessage ?: getString(R.string.artist_bubble_check_info_fail_msg)
                    )
                )
                .setFooterButtons(OkButtonConfig())
                .setOutSideAutoClose(false, null)
                .build()
                .show()
        }
    }

    private fun openWebView(link: String) {
        val intent = Intent(activity, DontalkWebViewActivity::class.java)
        // DontalkWebViewActivity reads these extras. The received string is passed as the policy
        // message type.
        intent.putExtra("dontalk_webview_mode", 12)
        intent.putExtra("policy_msg_type", link)
        startActivity(intent)
    }

    private fun showDatePicker(b: PresetDialogs.MonthPickerPresetData) {
        activity?.let {
            // The dialog is declared before the listener so the listener can capture it and
            // dismiss it after construction. It is dismissed only when saveBirthday returns false.
            var dialog: MonthDayPickerDialog? = null
            val onDateSetListener = object : MonthDayPickerDialog.OnMonthDaySetListener {
                override fun onMonthDaySet(
                    month: Int,
                    day: Int
                ) {
                    if (!viewModel.saveBirthday(month, day)) {
                        dialog?.dismiss()
                    }
                }
            }
            // The theme wrapper applies DatePickerTheme to this dialog only, leaving the
            // activity's theme unchanged. It opens on the month and day carried by the event.
            dialog = MonthDayPickerDialog(
                ContextThemeWrapper(it, R.style.DatePickerTheme),
                onDateSetListener,
                b.month,
                b.day,
                true
            )
            dialog.show()
        }
    }

    private fun showGenderDialog(c: PresetDialogs.PresetData) {
        activity?.let {
            var dialog: CustomDialog? = null
            // The OK callback uses the same captured-variable pattern as the date picker.
            // saveGender takes no argument from the dialog, and the dialog is dismissed only when
            // it returns false.
            dialog = CustomDialog.Builder(it)
                .setTitleRes(R.string.moim_membership_gender)
                .setCustomDialogItems(c.itemList)
                .setFooterButtons(
                    CancelButtonConfig(),
                    ButtonConfig(R.string.ok) {
                        if (viewModel.saveGender().not()) {
                            dialog?.dismiss()
                        }
                    }.apply { isOutSideAutoClose = false }
                )
                .setOutSideAutoClose(true, null)
                .build()
            dialog?.show()
        }
    }

    private fun showCountryPicker() {
        activity?.let {
            // Closes the soft keyboard before the selector opens.
            AppUtils.hideKeyboard(it)
            CountrySelectorDialog(it).apply {
                setOnCountrySelectedListener {
                    onCountrySelected(it)
                }
                show()
            }
        }
    }

    /**
     * A null selection is dropped. So is any selection that arrives when
     * FragmentUtils.isFragmentInvalid reports this fragment invalid, because it may come after the
     * view is gone. Only a valid country reaches saveRegion.
     */
    private fun onCountrySelected(data: CountryData?) {
        when {
            data == null -> {
                return
            }
            FragmentUtils.isFragmentInvalid(this@ProfileEditNotRequiredInfoFragment) -> {
                return
            }
            else -> {
                viewModel.saveRegion(data)
            }
        }
    }

    private fun showSameEmailToast() {
        // The application context keeps the toast independent of the activity. getString still
        // requires the fragment to be attached.
        AppUtils.showToast(MyApplication.getAppContext(), getString(R.string.is_same_alert), Toast.LENGTH_SHORT)
    }
}
