/*
 * Maps a Box source to its name. Collecting it collects upstream through
 * BoxOverviewViewModelImplBoxNameCollector, which forwards each name to place.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.computeInPlace
import o.setHintPickerConfig
import o.StatsExternalSyntheticLambda8
import o.TrackSelector
import o.getFullyDecodeReservedExpansion

class BoxOverviewViewModelImplBoxName(private val upstream: setHintPickerConfig<*>) : setHintPickerConfig<String> {
    override fun setObjects(place: computeInPlace, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? {
        val o1 = upstream.setObjects(BoxOverviewViewModelImplBoxNameCollector<Any?>(place), expansion)

        // The suspended marker goes straight back so the caller suspends; otherwise
        // StatsExternalSyntheticLambda8.MapBackedMetadataContainer2 is returned.
        return if (o1 === TrackSelector.COROUTINE_SUSPENDED) o1 else StatsExternalSyntheticLambda8.MapBackedMetadataContainer2
    }
}
