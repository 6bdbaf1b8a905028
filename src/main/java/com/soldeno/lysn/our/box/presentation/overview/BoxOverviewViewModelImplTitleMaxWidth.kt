/*
 * Derives the title's maximum width from listWidth. Collection goes through
 * BoxOverviewViewModelImplTitleMaxWidthCollector, and a suspended marker from upstream is passed
 * back unchanged so the caller can suspend.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.computeInPlace
import o.getFullyDecodeReservedExpansion
import o.setHintPickerConfig
import o.StatsExternalSyntheticLambda8
import o.TrackSelector

class BoxOverviewViewModelImplTitleMaxWidth(private val upstream: setHintPickerConfig<*>) : setHintPickerConfig<Int> {
    override fun setObjects(place: computeInPlace, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? {
        val o1 = upstream.setObjects(BoxOverviewViewModelImplTitleMaxWidthCollector<Any?>(place), expansion)

        return if (o1 === TrackSelector.COROUTINE_SUSPENDED) o1 else StatsExternalSyntheticLambda8.MapBackedMetadataContainer2
    }
}
