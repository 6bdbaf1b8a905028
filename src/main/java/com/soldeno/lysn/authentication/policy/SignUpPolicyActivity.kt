/*
 * Sign-up step that shows the policy list and finishes with an activity result, either once all
 * policies are agreed or when the user confirms stopping. PolicyViewModel drives agreement state
 * and the result. PolicyItem relays check and detail taps and receives the list and per-policy
 * state. Both view models are scoped to this activity. The observers registered in onCreate
 * connect them in both directions. Finishing happens only in finishWithResult, reached from the
 * stop confirmation or from a non-null value on the result LiveData.
 */
package com.soldeno.lysn.authentication.policy

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.authentication.policy.data.PolicyResult
import com.soldeno.lysn.authentication.policy.data.PolicyViewData

import com.soldeno.lysn.authentication.policy.view.PolicyListFragment
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.databinding.SignUpPolicyBinding

class SignUpPolicyActivity : BaseActivity() {
    companion object

    private lateinit var binding: SignUpPolicyBinding
    private val signUpViewModel : PolicyViewModel by viewModels()
    /**
     * Both view models share this activity's scope, so they survive configuration changes.
     */
    private val policyViewModel : PolicyItem by viewModels()

    override fun onBackPressed() {
        // super is never called, so back never finishes the activity directly; leaving always goes
        // through the confirmation dialog.
        showStopSignUpAlert()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignUpPolicyBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.policyViewModel = signUpViewModel
        binding.policyItem = policyViewModel
        setContentView(binding.root)

        setupAgreeButton()
        // The tag check stops recreation after a configuration change from adding a second list
        // fragment, since the fragment manager restores the first one.
        showPolicyListFragment()

        observeWebViewRequests()
        observeSelectedPolicies()
        observeAgreedPolicies()
        observePolicyMessage()
        observeAgreeState()
        observeAlerts()
        observeFinishEvent()
    }

    private fun finishWithResult(result: PolicyResult) {
        // result.intent may carry data for the caller, while the stop confirmation passes a
        // PolicyResult built from RESULT_CANCELED alone.
        setResult(result.resultCode, result.intent)
        finish()
    }

    private fun showPolicyListFragment() {
        if (supportFragmentManager.findFragmentByTag("PolicyListFragment") != null) return
        val fragment: Fragment = PolicyListFragment.newInstance(true, true)

        // commitNow adds the fragment synchronously, so it exists before the observers in onCreate
        // are registered.
        supportFragmentManager.beginTransaction()
            .add(binding.policyContainer.id, fragment, "PolicyListFragment")
            .commitNow()
    }

    private fun setupAgreeButton() {
        binding.bottomLayout.agreeText.setText(R.string.policy_agree)
        binding.bottomLayout.agreeButton.apply {
            // Like back, this button opens the stop confirmation rather than agreeing.
            isVisible = true
            setOnClickListener {
                // Taps are dropped while AppUtils.isClickAllowed() returns false.
                if(AppUtils.isClickAllowed()) {
                    showStopSignUpAlert()
                }
            }
        }
    }

    private fun showDialog(preset: CustomDialogPresetData) {
        CustomDialogKt.showPreset(this, preset)
    }

    private fun openWebView(viewData: PolicyViewData) {
        // Sent with mode 12 and only the message type, without the room id or policy type that
        // PolicyFragment adds.
        val msgType = viewData.policy.msgType
        Intent(this, DontalkWebViewActivity::class.java).apply {
            putExtra("dontalk_webview_mode", 12)
            putExtra("policy_msg_type", msgType)
        }.also {
            startActivity(it)
        }
    }

    private fun showStopSignUpAlert() {
        // Confirming finishes with RESULT_CANCELED, while a tap outside closes the dialog without
        // finishing.
        CustomDialog.Builder(this)
            .setCustomDialogItems(
                ImageConfig(
                    R.string.stop_sign_up_alert
                )
            )
            .setFooterButtons(
                CancelButtonConfig(),
                OkButtonConfig {
                    finishWithResult(PolicyResult(RESULT_CANCELED))
                })
            .setOutSideAutoClose(true, null)
            .build().show()
    }

    private fun observeAlerts() {
        // 알림을 표시한다.
        signUpViewModel.getBubbleDataLive().observe(this, {
            it?.let { showDialog(it) }
        })
    }

    private fun observeAgreeState() {
        // 모든 항목의 약관 동의를 표시하면 결과 반환한다.
        signUpViewModel.getAllAgreed().observe(this, {
            if (it) {
                // Agreement does not finish the activity here: the selected message types go to
                // the view model, and the activity closes only when observeFinishEvent receives a
                // result.
                signUpViewModel.finishWithSelection(policyViewModel.getMsgTypes())
            }
        })
    }

    private fun observeSelectedPolicies() {
        policyViewModel.getCheckViewData().observe(this,
            { clicked ->
                signUpViewModel.updatePolicyView(clicked)
            })
    }

    private fun observeWebViewRequests() {
        // 웹 페이지 표시를 요청한다.
        policyViewModel.getDetailViewData().observe(this, {
            openWebView(it)
        })
    }

    private fun observeAgreedPolicies() {
        // 동의한 약관 목록 변경을 통지한다.
        signUpViewModel.getPolicyListData().observe(this, {
            // Null lists are skipped, and PolicyItem keeps what it had.
            it?.let { policyViewModel.setPolicyList(it) }
        })
    }

    private fun observeFinishEvent() {
        // 종료 요청을 감시한다.
        signUpViewModel.getResultLive().observe(this, {
            // A null result is ignored, so only an actual PolicyResult finishes the activity.
            it?.let { finishWithResult(it) }
        })
    }

    private fun observePolicyMessage() {
        // 동의된 약관을 화면에 표시한다.
        signUpViewModel.getPolicyViewDataLive().observe(this, {
            policyViewModel.updatePolicy(it)
        })
    }
}
