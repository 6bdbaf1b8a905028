/*
 * Click callback attached to each overview item. It reads the item's setIconSize at click time.
 * Only when PickerFragment.isValidPerfMetric() is true and a navigator is set, it passes roomIdx,
 * boxIdx and that string to navigator.updateDrmInitData.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.PickerFragment
import o.StatsExternalSyntheticLambda8
import o.createFuture
import o.getElementsByAttributeStarting
import o.getFollowRedirects

internal class BoxOverviewViewModelImplTalkClick(
    private val impl: BoxOverviewViewModelImpl,
    private val item: getElementsByAttributeStarting
):  getFollowRedirects(0), createFuture {
    override fun invoke(): Any {
        val talkIdx = item.setIconSize
        if (PickerFragment.isValidPerfMetric()) {
            impl.navigator?.updateDrmInitData(
                BoxOverviewViewModelImpl.roomIdx(impl), BoxOverviewViewModelImpl.boxIdx(impl), talkIdx)
        }
        return StatsExternalSyntheticLambda8.MapBackedMetadataContainer2
    }
}
