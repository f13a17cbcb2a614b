/*
 * Identifies an inbox conversation by partner, item and item type, parceled as three strings.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.os.Parcel
import android.os.Parcelable

data class InboxItemKey(
    val partnerId: String,
    val itemId: String,
    val itemType: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(partnerId)
        parcel.writeString(itemId)
        parcel.writeString(itemType)
    }

    companion object {
        /**
         * Exposed as a static field, which is where the Parcelable framework looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxItemKey> {
            // Reads in the same order as writeToParcel; each !! throws if a string comes back
            // null.
            override fun createFromParcel(parcel: Parcel) = InboxItemKey(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<InboxItemKey?> = arrayOfNulls(size)
        }
    }
}
