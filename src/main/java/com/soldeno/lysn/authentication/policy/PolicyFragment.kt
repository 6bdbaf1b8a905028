/*
 * Overlay screen where a user reviews a room's policies and agrees to them. It reports the outcome
 * through PolicyListener and does not close itself. A fragment-scoped MoimPolicyViewModel holds
 * the agreement logic. The activity-scoped PolicyItem carries check and detail requests and gets
 * the policy list and selection state back. initialize must run before the view is created,
 * because onViewCreated passes the stored roomId and requireAgree to the view model. Agreement,
 * cancellation and back presses all end in listener calls, so a null listener makes them do
 * nothing.
 */
package com.soldeno.lysn.authentication.policy

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.authentication.policy.data.PolicyViewData

import com.soldeno.lysn.authentication.policy.view.PolicyListFragment
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.databinding.PolicyDetailBinding
import com.soldeno.lysn.fragments.DeferredPopFragment

class PolicyFragment: DeferredPopFragment() {
    private lateinit var binding: PolicyDetailBinding
    /**
     * Scoped to this fragment, so each new instance gets a fresh view model, while PolicyItem
     * below is shared across the host activity and outlives this fragment.
     */
    private val viewModel: MoimPolicyViewModel by viewModels()
    private val agreementViewModel : PolicyItem by activityViewModels()

    /**
     * -1 and false stay in place if initialize is never called, and are then what
     * viewModel.initialize receives.
     */
    private var roomId = -1L
    private var requireAgree: Boolean = false
    private var listener : PolicyListener? = null
    fun getListener() = listener

    interface PolicyListener {
        fun onAgreed(policyHistory: List<String>, policyType : Int)
        fun onCancel()
    }

    /**
     * Only stores its arguments; call it before the fragment's view is created so onViewCreated
     * sees these values.
     */
    fun initialize(roomId: Long, requireAgree: Boolean, listener: PolicyListener?) {
        this.roomId = roomId
        this.requireAgree = requireAgree
        this.listener = listener
    }

    public fun setAgreeChecked(checked: Boolean) {
        // postValue allows calls off the main thread; observers get the value on a later main-loop
        // pass, and only the latest of several quick posts.
        viewModel.loading.postValue(checked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both resets run first because PolicyItem is activity-scoped and may still hold data from
        // an earlier instance of this screen.
        viewModel.resetPolicyList()
        agreementViewModel.clear()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_moim_policy, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.policyViewModel = viewModel
        binding.policyItem = agreementViewModel
        setupKeyListener(binding.root)

        setupLayout()

        // commitNow adds the list fragment synchronously, so it exists before any observer below
        // is registered.
        showPolicyListFragment()

        observeWebViewRequests()
        observePolicies()
        observeSelectedPolicies()
        observeAgreeStatus()
        observeAgreeComplete()
        observeDialogs()
        observeCancelEvent()

        // Setting even a null click listener marks the root clickable, so taps on empty areas are
        // consumed here instead of reaching views behind the overlay.
        binding.root.setOnClickListener(null)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so every observer is already attached when the view model
        // receives the room id and flag.
        viewModel.initialize(roomId, requireAgree)
    }

    private fun setupKeyListener(view: View) {
        view.apply {
            // The root must hold focus to receive key events through its OnKeyListener.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true even when the press is throttled keeps back from ever
                    // reaching the default handler, so this screen closes only through the
                    // listener.
                    if (!AppUtils.isClickAllowed()) return@setOnKeyListener true
                    showSuspendAlert()
                    return@setOnKeyListener true
                }

                // Keys other than back are left unconsumed.
                return@setOnKeyListener false
            }
        }
    }

    private fun showPolicyListFragment() {
        // The tag check keeps a second list fragment from being added when the view is recreated
        // while the child manager still holds the old one.
        if (childFragmentManager.findFragmentByTag("PolicyListFragment") != null) return
        val fragment: Fragment = PolicyListFragment.newInstance(true, true)

        // Added to this fragment's own manager, into a container inside its layout (its parent's manager is busy adding it).
        childFragmentManager.beginTransaction()
            .add(binding.policyContainer.id, fragment, "PolicyListFragment")
            .commitNow()
    }

    private fun setupLayout() {
        // With a transparent status bar, the toolbar is pushed down by the bar's height so it is
        // not drawn beneath it.
        if (AppUtils.isStatusBarTransparent(activity)) {
            val layout = binding.bottomLayout.toolbar.layoutParams as RelativeLayout.LayoutParams
            layout.topMargin = AppUtils.getStatusBarHeight(activity)
        }

        binding.bottomLayout.agreeText.setText(R.string.policy_agree)
        // This bottom button opens the same stop confirmation as the back key, not an agree
        // action.
        binding.bottomLayout.agreeButton.apply {
            isVisible = true
            setOnClickListener {
                if(AppUtils.isClickAllowed()) {
                    showSuspendAlert()
                }
            }
        }
    }

    private fun showDialog(preset: CustomDialogPresetData) {
        CustomDialogKt.showPreset(activity, preset)
    }

    private fun openWebView(viewData: PolicyViewData) {
        // Sent with mode 13; besides the policy's message type it passes the room id and policy
        // type from the view model, which the sign-up screen's mode 12 request omits.
        val roomUid = viewModel.moimId
        val policyType = viewModel.policyType
        val msgType = viewData.policy.msgType
        Intent(activity, DontalkWebViewActivity::class.java).apply {
            putExtra("dontalk_webview_mode", 13)
            putExtra(MainActivity.MOIM_ID_KEY, roomUid)
            putExtra("policy_msg_type", msgType)
            putExtra("policy_type", policyType)
        }.also {
            startActivity(it)
        }
    }

    private fun showSuspendAlert() {
        // Nothing is shown once the fragment has no activity; the OK button is the only path here
        // that calls onCancel.
        activity?.let {
            CustomDialog.Builder(it)
                .setCustomDialogItems(
                    ImageConfig(
                        R.string.alert_suspend_policy_agree
                    )
                )
                .setFooterButtons(
                    CancelButtonConfig(),
                    OkButtonConfig {
                        listener?.onCancel()
                    })
                .setOutSideAutoClose(true, null)
                .build().show()
        }

    }

    private fun notifyAgreed() {
        // Sends the message types collected in PolicyItem together with the view model's policy
        // type.
        listener?.onAgreed(agreementViewModel.getMsgTypes(), viewModel.policyType)
    }

    private fun observeCancelEvent() {
        // 종료 요청을 감시한다.
        viewModel.closeEvent.observe(viewLifecycleOwner, {
            listener?.onCancel()
        })
    }

    private fun observeAgreeComplete() {
        // 약관 동의가 완료되면 결과 반환한다.
        viewModel.agreeEnabled.observe(viewLifecycleOwner, {
            // False values are ignored, so only true reports agreement, and every true emission
            // reports it again.
            if (it) {
                notifyAgreed()
            }
        })
    }

    private fun observePolicies() {
        agreementViewModel.getCheckViewData().observe(viewLifecycleOwner,
            { policyViewData ->
                viewModel.setSelectedPolicyData(policyViewData)
        })
    }

    private fun observeWebViewRequests() {
        // 웹 페이지 표시를 요청한다.
        agreementViewModel.getDetailViewData().observe(viewLifecycleOwner, {
            openWebView(it)
        })
    }

    private fun observeSelectedPolicies() {
        // 동의한 약관 목록 변경을 통지한다.
        viewModel.policyListData.observe(viewLifecycleOwner, {
            // Null lists are skipped, so PolicyItem keeps its previous list.
            it?.let { agreementViewModel.setPolicyList(it) }
        })
    }

    private fun observeAgreeStatus() {
        // 동의된 약관을 화면에 표시한다.
        viewModel.selectedPolicy.observe(viewLifecycleOwner, {
            agreementViewModel.updatePolicy(it)
        })
    }

    private fun observeDialogs() {
        // 알림을 표시한다.
        viewModel.message.observe(viewLifecycleOwner, {
            // Null messages are skipped.
            it?.let { showDialog(it) }
        })
    }
}
