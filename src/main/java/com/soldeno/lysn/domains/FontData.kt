/*
 * Holds font download details plus an optional emoji list, built either from a loosely typed map
 * or from an Android Parcel. build() is the map entry point and drops any record without a string
 * download URL. writeToParcel and CREATOR must handle the five fields in the same order, with the
 * strings first and the emoji list last.
 */
package com.soldeno.lysn.domains

import android.os.Parcel
import android.os.Parcelable

data class FontData(
    val staruseridx: String? = null,
    val fontUpdateDT: String? = null,
    val fontDecryptKey: String? = null,
    val fontDownloadUrl: String? = null,
    val emojiList: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontData> = object : Parcelable.Creator<FontData> {
            override fun newArray(size: Int): Array<FontData?> {
                return arrayOfNulls(size)
            }

            // Reads fields in exactly the order writeToParcel writes them; reordering either side
            // shifts every value into the wrong field.
            override fun createFromParcel(parcel: Parcel): FontData {
                return FontData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }
        }

        private const val STAR_USERIDX = "staruseridx"
        private const val FONT_UPDATE_DT = "fontUpdateDT"
        private const val FONT_DECRYPT_KEY = "fontDecryptKey"
        private const val FONT_DOWNLOAD_URL = "fontDownloadUrl"
        private const val EMOJI_LIST = "emojiList"

        /**
         * Returns null for a null or empty map, and for a map whose download URL is missing or not
         * a String; the other string fields become null when absent or of another type.
         */
        fun build(map: Map<String, Any>?): FontData? {
            return if (map.isNullOrEmpty()) {
                null
            } else {
                val fontDownloadUrl = map[FONT_DOWNLOAD_URL] as? String
                if (fontDownloadUrl == null) {
                    null
                } else {
                    FontData(
                        map[STAR_USERIDX] as? String,
                        map[FONT_UPDATE_DT] as? String,
                        map[FONT_DECRYPT_KEY] as? String,
                        fontDownloadUrl,
                        runCatching { map[EMOJI_LIST] as? List<String> }.getOrNull()
                    )
                }
            }
        }
    }

    /**
     * True only when all five fields are null or empty, as with a FontData() built from its
     * defaults.
     */
    fun isEmpty(): Boolean {
        return (staruseridx.isNullOrEmpty() && fontUpdateDT.isNullOrEmpty() && fontDecryptKey.isNullOrEmpty() && fontDownloadUrl.isNullOrEmpty() && emojiList.isNullOrEmpty())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(staruseridx)
            writeString(fontUpdateDT)
            writeString(fontDecryptKey)
            writeString(fontDownloadUrl)
            writeStringList(emojiList)
        }
    }
}
