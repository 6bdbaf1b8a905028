/*
 * Converts each width to Int and subtracts the pixel amount PickerFragment.updateDrmInitData
 * returns for 110.0f. Nothing clamps the result, so a width of -1 yields a negative value.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.AbstractSampleEncryptionBox
import o.PickerFragment
import o.StatsExternalSyntheticLambda8
import o.computeInPlace
import o.getFullyDecodeReservedExpansion

// Emits the list width reduced by 110dp.
class BoxOverviewViewModelImplTitleMaxWidthCollector<T>(private val place: computeInPlace) : computeInPlace {
    override fun MapBackedMetadataContainer2(value: Any?, expansion: getFullyDecodeReservedExpansion<in StatsExternalSyntheticLambda8>): Any? = place.MapBackedMetadataContainer2(((value as Number).toInt() - PickerFragment.updateDrmInitData(
        AbstractSampleEncryptionBox.setObjects(), 110.0f)), expansion)
}
