/*
 * Describes one image by type, storage keys, local paths and a definition mode, and moves it
 * through an Android Parcel. The private parcel constructor reads fields in exactly the order
 * writeToParcel writes them. BubbleVoteResultItem relies on this order when it embeds files in its
 * own parcel.
 */
package com.tordanex.bubble.domain.entity.bubblevote

import android.os.Parcel
import android.os.Parcelable

data class ImageFile(
    val type: String,
    var originalKey: String? = null,
    var thumbnailKey: String? = null,
    var originalLocalPath: String? = null,
    var definitionMode: Int? = null,
    var thumbnailLocalPath: String? = null
): Parcelable {
    companion object {
        /**
         * Android looks up this static field by name to rebuild instances from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ImageFile> = FileCreator()
    }

    private class FileCreator : Parcelable.Creator<ImageFile> {
        override fun createFromParcel(parcel: Parcel) = ImageFile(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ImageFile>(size)
    }

    private constructor(parcel: Parcel) : this(
        type = parcel.readString()!!,
        originalKey = parcel.readString(),
        thumbnailKey = parcel.readString(),
        originalLocalPath = parcel.readString(),
        definitionMode = if (parcel.readInt() == 0) null else parcel.readInt(),
        thumbnailLocalPath = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(originalKey)
        parcel.writeString(thumbnailKey)
        parcel.writeString(originalLocalPath)
        // A 1 marks a present definitionMode and is followed by its value; a lone 0 marks null.
        parcel.writeInt(definitionMode?.let {
            parcel.writeInt(1)
            definitionMode!!
        } ?: 0)
        parcel.writeString(thumbnailLocalPath)
    }
}
