/*
 * Forwards to place the isLastSampleQueued part of each grid spec, which is the span count
 * GridSpecLambda puts first. The default spec, used for a non-positive width or count, gives 3.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.ClientCommsReconnectDisconnectedBufferCallback
import o.StatsExternalSyntheticLambda8
import o.computeInPlace
import o.getFullyDecodeReservedExpansion

class BoxOverviewViewModelImplSpanCountCollector<T>(private val place: computeInPlace) : computeInPlace {
    override fun MapBackedMetadataContainer2(value: Any?, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? = place.MapBackedMetadataContainer2(((value as ClientCommsReconnectDisconnectedBufferCallback).isLastSampleQueued), expansion)
}
