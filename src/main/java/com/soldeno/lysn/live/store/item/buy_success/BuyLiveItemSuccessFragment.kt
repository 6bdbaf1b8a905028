/*
 * Shows the purchased item as a bottom sheet after a successful buy. The item comes from the
 * "productItem" argument and is bound into the layout together with the view model. The bindings
 * are applied at once, so alignOptionButton can measure the filled-in views and size a background
 * strip under the option name. A true dismissEvent closes the sheet after 150 ms, and every
 * dismissal posts two empty fragment results on the activity's fragment manager.
 */
package com.soldeno.lysn.live.store.item.buy_success

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.StoreBuyLiveItemSuccessFragmentBinding
import com.soldeno.lysn.live.broadcaster.surface.common.launchCoroutine
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay

class BuyLiveItemSuccessFragment : HiltBuyLiveItemSuccessFragment() {
    private lateinit var binding: StoreBuyLiveItemSuccessFragmentBinding

    private val viewModel: BuyLiveItemSuccessViewModel by viewModels<BuyLiveItemSuccessViewModelImpl>()

    init {
        setStyle(STYLE_NO_TITLE, R.style.CustomRightBottomAnimationBottomSheetDialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        disableDragging()
        // Requires a non-null AlreadyHaveItemData under "productItem"; a missing or null value
        // makes this cast throw.
        val item: AlreadyHaveItemData = arguments?.get("productItem") as AlreadyHaveItemData

        binding = DataBindingUtil.inflate(inflater, R.layout.store_buy_live_item_success_fragment, container, false)

        binding.buySuccessItem = viewModel
        binding.alreadyHaveItem = item
        // Applies both variables now, so the text views hold their content before
        // alignOptionButton measures them in onViewCreated.
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alignOptionButton()
        viewModel.dismissEvent.observe(viewLifecycleOwner, ::onDismissEvent)
    }

    private fun onDismissEvent(it: Boolean) {
        if (it) {
            dismissDialog()
        }
    }

    private fun measureWidth(view: View): Int {
        // UNSPECIFIED gives the view's natural size, ignoring the space its parent allows.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    private fun measureHeight(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.apply {
            // Runs on every dismissal path, including the delayed one, so listeners for both keys
            // are notified each time the sheet closes while attached.
            supportFragmentManager.setFragmentResult("live_item_purchased", bundleOf())
            supportFragmentManager.setFragmentResult("live_item_purchased_callback", bundleOf())
        }
        super.onDismiss(dialog)
    }

    private fun dismissDialog() {
        launchCoroutine {
            delay(150)
            dismiss()
        }
    }

    private fun alignOptionButton() {
        val targetWidth = measureWidth(binding.optionNameContainer)
        // Half the option name's natural height, so with ALIGN_BOTTOM the background covers the
        // lower half of the name; for example, a 40 px tall name gets a 20 px strip as wide as the
        // container.
        val targetHeight = measureHeight(binding.optionName) / 2
        // The new params replace any size, margins or rules set in XML for optionBackground, and
        // ALIGN_BOTTOM only takes effect if its parent is a RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(targetWidth, targetHeight)
        layoutParams
            .addRule(RelativeLayout.ALIGN_BOTTOM, binding.optionName.id)
        binding.optionBackground
            .layoutParams = layoutParams
    }

    private fun disableDragging() {
        val bottomSheetDialog = (dialog as BottomSheetDialog)
        bottomSheetDialog.behavior.isDraggable = false
    }

    companion object {
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            BuyLiveItemSuccessFragment()
                .apply { arguments = bundle }
                .show(fragmentManager, "BuyLiveItemSuccessFragment")
        }
    }
}
