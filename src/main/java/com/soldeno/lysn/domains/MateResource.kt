/*
 * A Parcelable with no state. writeToParcel leaves the parcel untouched, and CREATOR builds a new
 * empty MateResource without reading from the parcel, so each round trip yields an equivalent
 * blank object.
 */
package com.soldeno.lysn.domains

import android.os.Parcel
import android.os.Parcelable

/**
 * Resource entry of a Mate, carried through a Parcel inside Mate.
 */
class MateResource() : Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a real static field, the name Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MateResource> {
            override fun createFromParcel(parcel: Parcel): MateResource {
                return MateResource()
            }

            override fun newArray(size: Int): Array<MateResource?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
