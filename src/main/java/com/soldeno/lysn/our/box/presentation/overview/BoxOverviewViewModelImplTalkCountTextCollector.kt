/*
 * Converts each incoming Number to Int and forwards its decimal string to place, so 12 becomes
 * "12". A fractional value such as 2.7 is truncated to "2".
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.StatsExternalSyntheticLambda8
import o.computeInPlace
import o.getFullyDecodeReservedExpansion

class BoxOverviewViewModelImplTalkCountTextCollector<T>(
    private val place: computeInPlace) : computeInPlace {
    override fun MapBackedMetadataContainer2(value: Any?, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? = place.MapBackedMetadataContainer2((value as Number).toInt().toString(), expansion)
}
