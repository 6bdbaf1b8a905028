/*
 * Forwards true when the incoming count, converted to Int, is 0 or below. For example, 0 gives
 * true and 3 gives false.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.StatsExternalSyntheticLambda8
import o.computeInPlace
import o.getFullyDecodeReservedExpansion

class BoxOverviewViewModelImplEmptyCollector<T>(private val place: computeInPlace) : computeInPlace {
    override fun MapBackedMetadataContainer2(value: Any?, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? = place.MapBackedMetadataContainer2(((value as Number).toInt() <= 0), expansion)
}
