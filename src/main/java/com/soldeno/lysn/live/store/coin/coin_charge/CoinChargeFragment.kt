/*
 * Shows a bottom-sheet dialog that lists coin products from CoinChargeViewModel and turns the view
 * model's LiveData events into dialogs, fragment results or its own dismissal. onCreateView
 * inflates the data-bound layout and attaches the adapter, which shares the same view model.
 * onViewCreated then registers one observer per stream and finally hands the view model an
 * InAppBillingHelper built from the host activity. A finished charge tells the parent fragment
 * manager to refresh and opens a success dialog on the activity.
 */
package com.soldeno.lysn.live.store.coin.coin_charge

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.billing.showBillingUnavailableDialog
import com.soldeno.lysn.billing.showErrorCodeDialog
import com.soldeno.lysn.billing.showManufacturerDialog
import com.soldeno.lysn.billing.showMessageDialog
import com.soldeno.lysn.billing.showNetworkErrorDialog
import com.soldeno.lysn.billing.showRestoreConfirmDialog
import com.soldeno.lysn.billing.showRestoreVoucherDialog
import com.soldeno.lysn.billing.showRetryRequestDialog
import com.soldeno.lysn.billing.showWarningDialog
import com.soldeno.lysn.billing.InAppBillingHelper
import com.soldeno.lysn.databinding.CoinChargeBinding
import com.soldeno.lysn.live.broadcaster.surface.common.launchCoroutine
import com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeAdapter
import com.soldeno.lysn.coinchargesuccess.CoinChargeSuccessDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay

class CoinChargeFragment : CoinChargeSheetBase() {

    /**
     * The implementation is created and scoped by this fragment but used only through the
     * CoinChargeViewModel interface.
     */
    private val viewModel: CoinChargeViewModel by viewModels<CoinChargeViewModelImpl>()

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CoinChargeBinding

    /**
     * Built on first use in onCreateView; it receives the view model so list items can call back
     * into it.
     */
    private val adapter by lazy { CoinChargeAdapter(viewModel) }
    /**
     * Lazy because requireActivity() throws while detached; it is first read in onViewCreated,
     * when an activity is attached.
     */
    private val loadingDialog by lazy { InAppBillingHelper(requireActivity()) }

    init {
        // Placed in init because DialogFragment applies the style only if it is set before the
        // dialog is created.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.CustomRightAnimationBottomSheetDialogFragmentTheme
        )
    }

    companion object {
        /**
         * The caller's bundle becomes the arguments unchanged, and the sheet is added under the
         * tag "CoinChargeFragment".
         */
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            CoinChargeFragment().apply {
                arguments = bundle
            }.show(fragmentManager, "CoinChargeFragment")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or an outside touch also dismisses the sheet explicitly.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here, because DialogFragment creates it before calling
        // onCreateView.
        makeNonDraggable()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.store_coin_charge_fragment,
            container,
            false
        )
        // The layout's LiveData expressions update only while this fragment is the lifecycle
        // owner.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.coinChargeList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.productList.observe(this) {
            adapter.submitList(it)
        }
        viewModel.selectedProduct.observe(this) {
            // Each emitted selection is passed back into the view model's selectProductItem.
            viewModel.selectProductItem(it)
        }
        viewModel.chargeResult.observe(this) {
            // activity?.apply skips the whole reaction if the fragment is detached; the success
            // dialog goes on the activity's manager, so it does not depend on this sheet.
            activity?.apply {
                sendRefreshResult()
                CoinChargeSuccessDialogFragment.show(
                    supportFragmentManager, bundleOf(
                        "coin_charge_share_data" to CoinChargeEvent(it.data)
                    )
                )
            }
        }
        viewModel.showProgress.observe(this) {
            activity?.apply {
                showNetworkErrorDialog(this)
            }
        }
        viewModel.toastMessage.observe(this) {
            activity?.apply {
                showMessageDialog(this, it)
            }
        }
        viewModel.hideProgress.observe(this) {
            activity?.apply {
                showBillingUnavailableDialog(this)
            }
        }
        viewModel.productClick.observe(this) { productId ->
            activity?.apply {
                showRetryRequestDialog(this) {
                    // The emitted product id is captured by the lambda handed to the dialog
                    // helper, which calls purchase with it.
                    viewModel.purchase(productId)
                }
            }
        }
        viewModel.errorAction.observe(this) {
            activity?.apply {
                showRestoreConfirmDialog(this, it)
            }
        }
        viewModel.progressVisible.observe(this) {
            activity?.apply {
                showWarningDialog(this)
            }
        }
        viewModel.dialogVisible.observe(this) {
            activity?.apply {
                showManufacturerDialog(this)
            }
        }
        viewModel.errorCode.observe(this) {
            activity?.apply {
                showErrorCodeDialog(this, it)
            }
        }
        viewModel.retryClick.observe(this) {
            activity?.apply {
                showRestoreVoucherDialog(this, it)
            }
        }
        viewModel.dismiss.observe(this) {
            dismissAfterDelay()
        }
        // Called after every observer is registered.
        viewModel.setLoadingDialog(loadingDialog)
    }

    private fun sendRefreshResult() {
        // The empty bundle carries no data; listeners on the parent manager react to the
        // "refresh_coin" key alone.
        parentFragmentManager.setFragmentResult("refresh_coin", bundleOf())
    }

    private fun dismissAfterDelay() {
        launchCoroutine {
            // Dismissal waits 150 ms inside the coroutine instead of happening at once.
            delay(150L)
            dismiss()
        }
    }

    /**
     * Throws ClassCastException unless the dialog is a BottomSheetDialog; turning dragging off
     * stops the sheet from being swiped closed.
     */
    private fun makeNonDraggable() {
        (dialog as BottomSheetDialog).behavior.isDraggable = false
    }
}
