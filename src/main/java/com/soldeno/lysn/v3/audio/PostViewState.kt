/*
 * Serializable state for one post content item, with a fixed type and indexes and mutable file,
 * URL, flag and text fields. It also holds an observable progress value for data binding that
 * starts at 100.
 */
package com.soldeno.lysn.v3.audio

import androidx.databinding.ObservableInt
import java.io.Serializable

class PostViewState(type: Int, indexes: ArrayList<Int>) : Serializable {
    val indexes: ArrayList<Int>
    val type: Int

    var name: String? = null
    var fileUrl: String? = null
    var fileName: String? = null
    var localPath: String? = null
    var mimeType: String? = null

    var progress: Int = 0
    var originalPath: String? = null
    var uploadUrl: String? = null
    var isSelected: Boolean = false
    var isDownloaded: Boolean = false
    var description: String = ""
    var subtitle: String = ""
    var message: String = ""

    @JvmField
    val progressValue: ObservableInt = ObservableInt(100)

    init {
        this.type = type
        this.indexes = indexes
    }

    /**
     * Compares descriptions only: because description is never null, a null otherState yields
     * false.
     */
    fun hasSameDescription(otherState: PostViewState?): Boolean {
        return description == otherState?.description
    }
}
