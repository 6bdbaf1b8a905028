/*
 * Hosts the subscription popups as a non-cancelable dialog fragment and passes their content and
 * events between CustomDialog and SubscriptionViewModel. On view creation it reads mode, expiry
 * and order id from its arguments, asks the view model to build content, and then observes the
 * view model's LiveData. itemData opens the main popup and footerData opens a second popup on top
 * of it. okEvent and closeEvent close everything through dismissDialogs, managementEvent only
 * notifies the callback, and errorMessage shows a toast. Popup references are released in
 * onDestroyView so a recreated view can show them again from the retained view model.
 */
package com.soldeno.lysn.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.databinding.SubscriptionAlertDialogFragmentBinding

class SubscriptionAlertDialogFragment : DialogFragment() {

    /**
     * Scoped to this fragment, so the view model and its LiveData values outlive a configuration
     * change of the view.
     */
    private val viewModel: SubscriptionViewModel by viewModels()
    private var alertDialog: CustomDialog? = null
    private var secondaryDialog: CustomDialog? = null
    private lateinit var binding: SubscriptionAlertDialogFragmentBinding
    /**
     * A plain field, not saved in arguments, so a fragment recreated by the system has a null
     * callback and every callback?. call does nothing.
     */
    var callback: Callback? = null

    init {
        // Done in init so the style is set before the framework creates the dialog.
        this.setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    interface Callback {
        fun onRetry()
        fun onRenewalConfirmed()
    }

    companion object {
        /**
         * Null expiry or order id is simply not stored, so getString later returns null for it;
         * the "orderID" key must match the one read in onCreateView.
         */
        fun newInstance(
            mode: String,
            expireDT: String?,
            orderId: String?,
            callback: Callback
        ): SubscriptionAlertDialogFragment {
            return SubscriptionAlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("mode", mode)
                    expireDT?.let { putString("expireDT", it) }
                    orderId?.let { putString("orderID", it) }
                }
                this.callback = callback
            }
        }
    }

    /**
     * Dismissing alertDialog fires its dismiss listener, which calls this method again once before
     * the fragment itself is dismissed.
     */
    private fun dismissDialogs() {
        alertDialog?.dismiss()
        secondaryDialog?.dismiss()
        dismiss()
    }

    /**
     * After detach activity is null and the message is dropped.
     */
    private fun showToast(msg: String) {
        activity?.let { 
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showAlertDialog(data: PresetData) {
        activity?.let { act ->
            val builder = CustomDialog.Builder(act)
            builder.setCustomDialogItems(data.itemList)
            builder.setFooterButtons(data.footerBtnList)
            // An outside tap closes both popups and the fragment.
            builder.setOutSideAutoClose(true) {
                 dismissDialogs()
            }
            
            alertDialog = builder.build()
            // Any dismissal of the main popup, including by its own buttons, ends the whole flow;
            // onDestroyView removes this listener first so a view teardown does not close the
            // fragment.
            alertDialog?.setOnDismissListener {
                dismissDialogs()
            }
            alertDialog?.show()
        }
    }

    private fun showSecondaryDialog(data: PresetData) {
        activity?.let { act ->
            val builder = CustomDialog.Builder(act)
            builder.setCustomDialogItems(data.itemList)
            builder.setFooterButtons(data.footerBtnList)
            // No outside-close callback and no dismiss listener, so closing this popup leaves the
            // main popup open.
            builder.setOutSideAutoClose(true, null)
            
            secondaryDialog = builder.build()
            secondaryDialog?.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot dismiss the fragment; only dismissDialogs closes
        // it.
        isCancelable = false
        binding = DataBindingUtil.inflate(inflater, R.layout.subscription_alert_dialog_fragment, container, false)
        // Setting even a null listener makes the root clickable, so touches on it are consumed
        // instead of passing through.
        binding.root.setOnClickListener(null)
        binding.fragment = this
        binding.progressState = viewModel
        
        // Load data
        val mode = arguments?.getString("mode") ?: ""
        val expireDT = arguments?.getString("expireDT")
        val orderId = arguments?.getString("orderID")
        // Runs on every onCreateView, so a recreated view gets a freshly built preset through
        // itemData.
        viewModel.loadSubscriptionStatus(mode, expireDT, orderId)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed and re-added
        // on the next view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { showToast(it) }

        viewModel.okEvent.observe(viewLifecycleOwner) {
            callback?.onRenewalConfirmed()
            dismissDialogs()
        }

        // Does not close the popups.
        viewModel.managementEvent.observe(viewLifecycleOwner) {
            callback?.onRetry()
        }

        // Each new itemData value builds another popup and overwrites the alertDialog reference.
        viewModel.itemData.observe(viewLifecycleOwner) { showAlertDialog(it) }
        viewModel.footerData.observe(viewLifecycleOwner) { showSecondaryDialog(it) }

        // The Boolean value is ignored; any emission closes the flow.
        viewModel.closeEvent.observe(viewLifecycleOwner) { shouldClose ->
            // ViewModel triggered close (e.g. invalid params)
            dismissDialogs()
        }
    }

    override fun onDestroyView() {
        // The popups are bound to the current activity. Close them without closing this fragment;
        // the retained itemData and footerData show them again on the new view.
        alertDialog?.setOnDismissListener(null)
        // The listener was cleared just above, so this dismiss does not reach dismissDialogs and
        // the fragment stays open.
        alertDialog?.dismiss()
        secondaryDialog?.dismiss()
        // Dropping the references keeps no popups from the destroyed view, and later
        // dismissDialogs calls skip them.
        alertDialog = null
        secondaryDialog = null
        super.onDestroyView()
    }
}
