/*
 * Forwards the totalChatCount of each incoming Box to place as it is. Any value that is not a Box
 * makes the cast throw ClassCastException.
 */
package com.soldeno.lysn.our.box.presentation.overview

import com.soldeno.lysn.data.local.Box

import o.StatsExternalSyntheticLambda8
import o.computeInPlace
import o.getFullyDecodeReservedExpansion

class BoxOverviewViewModelImplTotalChatCountCollector<T>(private val place: computeInPlace) : computeInPlace {
    override fun MapBackedMetadataContainer2(value: Any?, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? = place.MapBackedMetadataContainer2(((value as Box).totalChatCount), expansion)
}
