/*
 * Supplies the string saved under "boxIdx" in savedState.MapBackedMetadataContainer2_4, or an
 * empty string when that entry is absent or null.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.createFuture
import o.getEnclosingConstructor
import o.getFollowRedirects

internal class BoxOverviewViewModelImplBoxIdx(
    private val savedState: getEnclosingConstructor
):  getFollowRedirects(0), createFuture {
    override fun invoke(): Any {
        val boxIdx = savedState.MapBackedMetadataContainer2_4.get("boxIdx") as String?
        return boxIdx ?: ""
    }
}
