/*
 * Supplies the string saved under "roomIdx" in savedState.MapBackedMetadataContainer2_4, or an
 * empty string when that entry is absent or null.
 */
package com.soldeno.lysn.our.box.presentation.overview

import o.createFuture
import o.getEnclosingConstructor
import o.getFollowRedirects

internal class BoxOverviewViewModelImplRoomIdx(
    private val savedState: getEnclosingConstructor
): getFollowRedirects(0), createFuture {
    override fun invoke(): Any {
        val roomIdx = savedState.MapBackedMetadataContainer2_4.get("roomIdx") as String?
        return roomIdx ?: ""
    }
}
