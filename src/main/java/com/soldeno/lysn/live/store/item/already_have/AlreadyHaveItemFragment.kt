/*
 * Shows a bottom sheet that cannot be dragged, for an item the user already owns, bound to the
 * AlreadyHaveItemData passed under "productItem" and to a view model scoped to this fragment. The
 * view model's three LiveData outputs drive what happens next: a buy item opens BuyOrNotFragment,
 * a coin-charge event opens CoinChargeFragment, and any enoughCoin value just closes the sheet.
 * Every path ends in a delayed dismiss. Arguments must be supplied through show, because
 * onCreateView casts them without a null check.
 */
package com.soldeno.lysn.live.store.item.already_have

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.AlreadyHaveItemBinding
import com.soldeno.lysn.live.broadcaster.surface.common.launchCoroutine
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEvent
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeFragment
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.delay

class AlreadyHaveItemFragment : AlreadyHaveSheetBase() {
    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CustomRightAnimationBottomSheetDialogFragmentTheme)
    }

    /**
     * Uses this fragment's own store, so the view model lives only as long as the sheet; the
     * default factory hands the fragment arguments to its SavedStateHandle.
     */
    private val viewModel: AlreadyHaveViewModel by createViewModelLazy(
        AlreadyHaveViewModelImpl::class,
        { viewModelStore }
    )

    private lateinit var binding: AlreadyHaveItemBinding

    companion object {
        fun show(manager: FragmentManager, payload: Bundle) {
            AlreadyHaveItemFragment()
                .apply {
                    arguments = payload
                }.show(manager, "AlreadyHaveItemFragment")
        }
    }

    // Closes the sheet after a short delay.
    private fun dismissDialog() {
        launchCoroutine {
            delay(150)
            dismiss()
        }
    }

    private fun setupBottomSheet() {
        // The dialog already exists when onCreateView runs; the cast throws if it is not a
        // BottomSheetDialog.
        val sheetDialog = dialog as BottomSheetDialog
        sheetDialog.behavior.setDraggable(false);
    }

    private fun openBuyDialog(buyItem: AlreadyHaveItemData) {
        activity?.let {
            // The item is passed on unchanged under the same key.
            val payload: Bundle = bundleOf("productItem" to buyItem)
            BuyOrNotFragment.show(it.supportFragmentManager, payload)
        }
        // The sheet closes even when there is no activity to show the next dialog on.
        dismissDialog()
    }

    private fun onEnoughCoinChanged(enoughCoin: Boolean?) {
        dismissDialog()
    }

    private fun openCoinCharge(coinChargeEvent: CoinChargeEvent) {
        activity?.let { activity ->
            val bundle = bundleOf("coin_charge_share_data" to coinChargeEvent)
            CoinChargeFragment.show(activity.supportFragmentManager, bundle)
        }
        dismissDialog()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupBottomSheet()

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.store_already_have_item_fragment,
                container,
                false
            )
        // Throws if the arguments or the item are missing, since the cast is to a non-null type.
        binding.goodsItem = (arguments?.getSerializable("productItem") as AlreadyHaveItemData)
        binding.ownedItem = viewModel
        // Lets LiveData bound in the layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.buyItem.observe(viewLifecycleOwner, { this.openBuyDialog(it) })
        viewModel.enoughCoin.observe(viewLifecycleOwner, { this.onEnoughCoinChanged(it) })
        viewModel.coinChargeEvent.observe(viewLifecycleOwner, { this.openCoinCharge(it) })
    }

}
