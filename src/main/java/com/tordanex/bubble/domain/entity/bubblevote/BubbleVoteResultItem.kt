/*
 * Carries one voted item's name, optional hash, image files, percentage and rank, and lets Android
 * pass it through a Parcel. writeToParcel and the private parcel constructor must use the same
 * field order: name, hash, file count, each file, percentage, rank. CREATOR rebuilds items by
 * calling that constructor.
 */
package com.tordanex.bubble.domain.entity.bubblevote

import android.os.Parcel
import android.os.Parcelable

data class BubbleVoteResultItem(
    val name: String,
    val nameCHash: String?,
    val files: List<ImageFile>,
    val percentage: Float,
    val rank: Float,
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BubbleVoteResultItem> = ItemCreator()
    }

    private class ItemCreator : Parcelable.Creator<BubbleVoteResultItem> {
        override fun createFromParcel(parcel: Parcel) = BubbleVoteResultItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BubbleVoteResultItem>(size)
    }

    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        nameCHash = parcel.readString(),
        files = mutableListOf<ImageFile>().apply {
            // The count written first tells the loop how many ImageFile records to consume before
            // percentage and rank. For example, a count of 2 reads two files.
            val listSize = parcel.readInt()
            repeat(listSize) {
                add(ImageFile.CREATOR.createFromParcel(parcel))
            }
        },
        percentage = parcel.readFloat(),
        rank = parcel.readFloat()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nameCHash)
        parcel.writeInt(files.size)
        // Each file writes its own fields inline, right after the count, so its reader must follow
        // immediately.
        files.map { file ->
            file.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(percentage)
        parcel.writeFloat(rank)
    }
}
