/*
 * Holds a mate's sending and dormant state together with its language and resource id lists, and
 * flattens them into an Android Parcel. The status fields are plain ints compared against the
 * SendStatus and DormantStatus constants. writeToParcel and CREATOR share one field order. Each
 * nested object list is preceded by a 0 or 1 presence flag and then its size.
 */
package com.soldeno.lysn.domains

import android.os.Parcel
import android.os.Parcelable

data class Mate(
    // sender
    var sendStatus: Int = 0,
    var dormantStatus: Int = 0,

    // resource
    var lang: String? = null,
    val resList: MutableList<MateResource>? = null,
    val defaultResIdList: MutableList<String>? = null,
    val touchResIdList: MutableList<String>? = null,
    val enterAppearResIdList: MutableList<EnterAppearResId>? = null,
    val dormantResIdList: MutableList<String>? = null,
) : Parcelable {

    /**
     * True only when sendStatus equals 1; the default 0 means COMPLETE.
     */
    fun isSendingMessage(): Boolean {
        return this.sendStatus == SendStatus.SENDING
    }

    /**
     * True when dormantStatus is INACTIVE (1); the default 0 counts as active.
     */
    fun isDormant(): Boolean {
        return this.dormantStatus == DormantStatus.INACTIVE
    }

    companion object {
        object SendStatus {
            const val COMPLETE = 0
            const val SENDING = 1
        }

        object DormantStatus {
            const val ACTIVE = 0
            const val INACTIVE = 1
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Mate> {
            override fun createFromParcel(parcel: Parcel): Mate {
                val sendStatus = parcel.readInt()
                val sleeping = parcel.readInt()
                val lang = parcel.readString()
                // A flag of 0 means writeToParcel saw a null list; otherwise the next int is the
                // count, for example 1, 2 followed by two MateResource records.
                val resList: ArrayList<MateResource>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<MateResource>(size).apply {
                        for (i in 0 until size) {
                            add(MateResource.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val defaultList = parcel.createStringArrayList()
                val touchList = parcel.createStringArrayList()
                // Uses the same flag-then-size layout as resList, read after the two string lists
                // to match the write order.
                val enterAppearResId = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<EnterAppearResId>(size).apply {
                        for (i in 0 until size) {
                            add(EnterAppearResId.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val sleepingList = parcel.createStringArrayList()

                return Mate(
                    sendStatus = sendStatus,
                    dormantStatus = sleeping,
                    lang = lang,
                    resList = resList,
                    defaultResIdList = defaultList,
                    touchResIdList = touchList,
                    enterAppearResIdList = enterAppearResId,
                    dormantResIdList = sleepingList,
                )
            }

            override fun newArray(size: Int): Array<Mate?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(sendStatus)
            writeInt(dormantStatus)
            writeString(lang)
            // Writes 0 for null, or 1, then the size, then each record, so a null list and an
            // empty list come back as different values.
            if (resList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(resList!!.size)
                resList!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // String lists go through writeStringList, which records null itself, so they need no
            // separate flag.
            writeStringList(defaultResIdList)
            writeStringList(touchResIdList)
            if (enterAppearResIdList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(enterAppearResIdList!!.size)
                enterAppearResIdList!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // Written last, so it must also stay last in createFromParcel.
            writeStringList(dormantResIdList)
        }
    }
}
