/*
 * Forwards the size of each incoming list to place, and 0 for a null list. The value must be a
 * List or null.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.StatsExternalSyntheticLambda8
import o.computeInPlace
import o.getFullyDecodeReservedExpansion

class BoxOverviewViewModelImplTalkCountCollector<T>(private val place: computeInPlace) : computeInPlace {
    override fun MapBackedMetadataContainer2(value: Any?, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? = place.MapBackedMetadataContainer2(((value as List<*>?)?.size ?: 0), expansion)
}
