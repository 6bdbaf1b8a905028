/*
 * Inflates a data-bound layout bound to the activity-scoped view model and observes that model's
 * LiveData in onViewCreated. Each value it receives becomes a preset dialog, an error dialog, a
 * country or month-day picker, a policy web view, or the gender button selection. Choices made in
 * the pickers go back through setBirthday and setCountry.
 */
package com.soldeno.lysn.authentication.signup.email

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.CountrySelectorDialog
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.calendar.monthday.MonthDayPickerDialog
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.databinding.SignupEmailBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig

/**
 * The sign-up profile step's optional region, birthday and gender (the profile layout's
 * signUpNotRequiredInfoFragment). Each is asked for consent first; the activity's
 * PolicyAgreeViewModel keeps the choices, which SignUpEmailProfileFragment sends with the sign-up.
 */
class SignUpNotRequiredInfoFragment : DeferredPopFragment() {
    /**
     * activityViewModels shares one instance with other fragments of the same activity, so choices
     * outlive this fragment's view.
     */
    private val viewModel by activityViewModels<PolicyAgreeViewModel>()
    private lateinit var binding: SignupEmailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_up_not_required_info_fragment, container, false)
        // Needed so LiveData expressions in the layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEmailSignupHandler(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner and dropped with the view. LiveData hands its
        // current value to a new observer, so a recreated view receives the last event again and
        // shows its dialog again.
        viewModel.getRegionPresetState().observe(viewLifecycleOwner) { showDialogInfo(it) }
        viewModel.getAlertPresetState().observe(viewLifecycleOwner) { showDialogInfo(it) }
        viewModel.getRegionSelectState().observe(viewLifecycleOwner) { showCountryPicker() }
        viewModel.getBirthdayPickerState().observe(viewLifecycleOwner) { showDatePicker(it) }
        viewModel.getPolicyTypeState().observe(viewLifecycleOwner) { openWebView(it) }
        viewModel.getErrorMessageState().observe(viewLifecycleOwner) { showInfoDialog(it) }
        // "1" selects submitButton and "2" selects cancelButton; any other value, including null,
        // clears both.
        viewModel.getGenderValueState().observe(viewLifecycleOwner) {
            binding.submitButton.isSelected = it == "1"
            binding.cancelButton.isSelected = it == "2"
        }
    }

    private fun showDialogInfo(data: PresetDialogs.PresetData) {
        // activity is null once the fragment is detached, and then nothing is shown.
        activity?.let { PresetDialogs.withData(it, data) }
    }

    private fun showInfoDialog(errorMessage: String?) {
        activity?.let {
            // A null message falls back to a string resource.
            CustomDialog.Builder(it)
                .setCustomDialogItems(ImageConfig(errorMessage ?: getString(R.string.artist_bubble_check_info_fail_msg)))
                .setFooterButtons(OkButtonConfig())
                .setOutSideAutoClose(false, null)
                .build()
                .show()
        }
    }

    private fun openWebView(msgType: String) {
        val intent = Intent(activity, DontalkWebViewActivity::class.java)
        intent.putExtra("dontalk_webview_mode", 12)
        intent.putExtra("policy_msg_type", msgType)
        startActivity(intent)
    }

    private fun showDatePicker(data: PresetDialogs.MonthPickerPresetData) {
        activity?.let {
            // The themed wrapper styles the picker with DatePickerTheme, and data.month and
            // data.day set its starting date.
            MonthDayPickerDialog(
                ContextThemeWrapper(it, R.style.DatePickerTheme),
                object : MonthDayPickerDialog.OnMonthDaySetListener {
                    override fun onMonthDaySet(month: Int, day: Int) {
                        viewModel.setBirthday(month, day)
                    }
                },
                data.month,
                data.day,
                true
            ).show()
        }
    }

    private fun showCountryPicker() {
        activity?.let {
            // The keyboard is hidden before the country dialog opens.
            AppUtils.hideKeyboard(it)
            CountrySelectorDialog(it).apply {
                setOnCountrySelectedListener { country -> viewModel.setCountry(country) }
                show()
            }
        }
    }
}
