/*
 * Shows the store items for one live as a bottom sheet that cannot be dragged. The view model
 * publishes LiveData events, and each observer opens the matching follow-up dialog on the
 * activity's fragment manager: already-owned item, purchase confirmation, coin charge, message,
 * wait screen or full preset. Fragment results sent on that same manager feed back in, with
 * "refresh_coin" reloading the item list and "live_item_purchased" closing the sheet. Listeners
 * and observers are tied to the view lifecycle, so they are set up again each time the view is
 * created.
 */
package com.soldeno.lysn.live.store.item.live_item_select

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.databinding.LiveItemSelectListBinding
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEvent
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeFragment
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemFragment
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotFragment
import com.soldeno.lysn.live.store.item.live_item_select.adapter.ItemAdapter
import com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData
import com.soldeno.lysn.live.store.item.wait.StoreWaitFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class LiveItemSelectFragment : HiltLiveItemSelectFragment() {

    companion object {
        /**
         * The caller's bundle must hold a LiveItemSelectShareData under
         * "live_item_select_share_data", because the coin refresh handler reads it from there.
         */
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            val frag = LiveItemSelectFragment()
            frag.arguments = bundle
            frag.show(fragmentManager, "LiveItemSelectFragment")
        }
    }

    private lateinit var binding: LiveItemSelectListBinding
    private val viewModel: LiveItemSelectViewModel by viewModels<LiveItemSelectViewModelImpl>()
    /**
     * Lazy, so the adapter is built with the view model on first use in onCreateView and not
     * during construction.
     */
    private val adapter by lazy {
        ItemAdapter(viewModel)
    }

    /**
     * The cast expects the dialog to be a BottomSheetDialog. DialogFragment creates its dialog
     * before onCreateView runs, so the call in onCreateView finds it in place.
     */
    private fun disableDragging() {
        (dialog as BottomSheetDialog)
            .behavior.isDraggable = false
    }


    init {
        // The style is set in the constructor so that it is in place before the dialog is created.
        setStyle(
            STYLE_NO_TITLE,
            R.style.CustomBottomSheetDialogFragmentTheme
        )
    }

    private fun dismissSelf() {
        dismiss()
    }

    private fun registerResultListeners() {
        // The listeners go on the activity's fragment manager because the dialogs that send these
        // results are shown there. Tying them to viewLifecycleOwner removes them when the view is
        // destroyed.
        activity?.apply {
            supportFragmentManager.setFragmentResultListener(
                "refresh_coin",
                viewLifecycleOwner
            ) { requestKey, result -> handleRefreshCoin(requestKey, result) }

            supportFragmentManager.setFragmentResultListener(
                "live_item_purchased",
                viewLifecycleOwner
            ) { requestKey, result -> handleItemPurchased(requestKey, result) }
        }
    }

    // Reloads the items of the same live once the coin balance has been refreshed
    private fun handleRefreshCoin(requestKey: String, result: Bundle) {
        (arguments?.get("live_item_select_share_data") as LiveItemSelectShareData).apply {
            // Reloads the items for the live and artist given at show time, so prices and
            // ownership reflect the refreshed balance.
            viewModel.selectLiveItem(
                liveID,
                artistIdx
            )
        }
    }

    private fun handleItemPurchased(requestKey: String, result: Bundle) {
        // The result bundle is ignored. Any purchase result closes this sheet.
        dismissSelf()
    }

    private fun showBuyOrNot(buyOrNotData: AlreadyHaveItemData) {
        activity?.let {
            val arguments = bundleOf(
                "productItem" to buyOrNotData
            )
            BuyOrNotFragment.show(it.supportFragmentManager, arguments)
        }
    }

    private fun showCoinCharge(data: CoinChargeEvent) {
        activity?.let {
            val arguments = bundleOf(
                "coin_charge_share_data" to data
            )
            CoinChargeFragment.show(it.supportFragmentManager, arguments)
        }
    }

    private fun showToast(toastMessage: String) {
        activity?.let {
            CustomDialogPresetData(
                msgStr = toastMessage,
                outSideAutoClose = false
            ).let { data ->
                CustomDialogKt.showPreset(it, data)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The sheet is dismissed explicitly after cancellation, so tapping outside or pressing
        // back closes it through the same path.
        dismiss()
    }

    private fun showWaitDialog(shareData: LiveItemSelectShareData) {
        activity?.let {
            // Dismisses this sheet before the wait screen opens, so the two sheets are never shown
            // together.
            dismissSelf()
            StoreWaitFragment.show(it.supportFragmentManager, bundleOf(
                "live_item_share_data" to shareData
            ))
        }
    }

    private fun showPresetDialog(presetData: CustomDialogFullPresetData) {
        CustomDialogKt.showFullPreset(activity, presetData)
    }

    private fun onDismissRequested(toDismiss: Boolean) {
        // The flag is ignored. Every emission, true or false, closes the sheet.
        dismissSelf()
    }

    private fun updateItems(itemList: List<LiveItemViewData>) {
        adapter.submitList(itemList)
    }

    private fun showAlreadyHave(alreadyHaveItem: AlreadyHaveItemData) {
        activity?.let {
            AlreadyHaveItemFragment.show(it.supportFragmentManager, bundleOf(
                "productItem" to alreadyHaveItem
            ))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        disableDragging()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.store_live_item_select_fragment,
            container,
            false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The adapter is attached before any list arrives. submitList in updateItems then fills an
        // adapter that is already bound.
        binding.recyclerView.adapter = adapter
        // Registered here, while viewLifecycleOwner is available, so each new view gets fresh
        // listeners.
        registerResultListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each stream is observed with viewLifecycleOwner, so no callback can open a dialog after
        // the view is gone.
        viewModel.apply {
            itemList.observe(viewLifecycleOwner, ::updateItems)
            alreadyHaveItem.observe(viewLifecycleOwner, ::showAlreadyHave)
            buyOrNotItem.observe(viewLifecycleOwner, ::showBuyOrNot)
            coinChargeData.observe(viewLifecycleOwner, ::showCoinCharge)
            toastMessage.observe(viewLifecycleOwner, ::showToast)
            liveItemShareData.observe(viewLifecycleOwner, ::showWaitDialog)
            presetData.observe(viewLifecycleOwner, ::showPresetDialog)
            dismissEvent.observe(viewLifecycleOwner, ::onDismissRequested)
        }
    }
}
