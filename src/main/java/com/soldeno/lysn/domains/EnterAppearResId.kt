/*
 * A Parcelable that carries no fields. writeToParcel writes nothing, and CREATOR.createFromParcel
 * reads nothing and returns a fresh empty instance, so parcelling preserves only the type.
 */
package com.soldeno.lysn.domains

import android.os.Parcel
import android.os.Parcelable

/**
 * Resource entry of a Mate, carried through a Parcel inside Mate.
 */
class EnterAppearResId() : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterAppearResId> {
            override fun createFromParcel(parcel: Parcel): EnterAppearResId {
                return EnterAppearResId()
            }

            override fun newArray(size: Int): Array<EnterAppearResId?> {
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
