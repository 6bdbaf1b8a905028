/*
 * Runs the replay screen's quality bottom sheet, feeding view-model LiveData into an OptionAdapter
 * and turning taps into quality changes. Construction subscribes at once, with the activity as
 * lifecycle owner, so the activity's binding must already exist. A stream change makes the view
 * model rebuild its options, and the emitted list replaces the adapter items. A tap sets or resets
 * quality and then closes the sheet.
 */
package com.soldeno.lysn.live.replay.ui

import android.widget.LinearLayout
import com.soldeno.lysn.live.replay.ReplayActivity
import com.soldeno.lysn.live.replay.ReplayViewModel
import com.soldeno.lysn.live.replay.data.OptionDataItem
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OptionSheetController(
    private val activity: ReplayActivity,
    private val viewModel: ReplayViewModel
) : OptionAdapter.OptionSelectListener {

    private val bottomSheet: BottomSheetBehavior<LinearLayout> by lazy {
        BottomSheetBehavior.from(activity.getBinding().qualitySheet)
    }

    private val adapter by lazy { OptionAdapter(this) }

    init {
        setup()
    }

    private fun setup() {
        // The new stream value is ignored; it only triggers an option rebuild.
        viewModel.qualityLiveData.observe(activity, ::onStreamChanged)
        activity.getBinding().qualityOptionList.adapter = adapter
        viewModel.qualityOptionsLiveData.observe(activity, ::onOptionsChanged)
        bottomSheet.addBottomSheetCallback(activity.getBottomSheetCallback())
    }

    private fun onStreamChanged(@Suppress("UNUSED_PARAMETER") newStream: String) {
        viewModel.updateQualityOptions()
    }

    private fun onOptionsChanged(options: List<OptionDataItem>) {
        adapter.items = options
    }

    private fun hideSheet() {
        if (isSheetOpen()) {
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onOptionSelected(position: Int) {
        // getOrNull drops taps with a stale or -1 position.
        val selection = adapter.items.getOrNull(position)?.option ?: return
        if (selection == "Auto") {
            viewModel.resetQualityToAuto()
        } else {
            viewModel.setQuality(selection)
        }
        dismissSheet()
    }

    fun dismissSheet() {
        hideSheet()
    }

    fun isSheetOpen(): Boolean {
        // A collapsed sheet counts as closed, so showSheet will expand it.
        return bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheet.state == BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    private fun expandSheet() {
        if (!isSheetOpen()) {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun detach() {
        // This only removes the callback if getBottomSheetCallback returns the same instance that
        // was added in setup.
        bottomSheet.removeBottomSheetCallback(activity.getBottomSheetCallback())
    }

    fun showSheet() {
        expandSheet()
    }
}
