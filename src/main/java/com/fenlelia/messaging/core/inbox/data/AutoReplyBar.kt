/*
 * Holds the auto-reply settings: an enabled flag, an always-send flag and a list of dates. It
 * writes them to an Android Parcel by hand and reads them back in the same field order.
 */
package com.fenlelia.messaging.core.inbox.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

data class AutoReplyBar(
    val enabled: Boolean,
    val isAlwaysSend: Boolean,
    val timeInterval: List<Date>
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, then the list size, then each date. createFromParcel must
     * read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (isAlwaysSend) 1 else 0)
        parcel.writeInt(timeInterval.size)
        for (date in timeInterval) {
            parcel.writeSerializable(date)
        }
    }

    companion object CREATOR : Parcelable.Creator<AutoReplyBar> {
        override fun createFromParcel(parcel: Parcel): AutoReplyBar {
            val enabled = parcel.readInt() != 0
            val isAlwaysSend = parcel.readInt() != 0
            // The size written first says how many dates follow. For example, a size of 2 means
            // two readSerializable calls.
            val timeIntervalSize = parcel.readInt()
            val timeInterval = ArrayList<Date>(timeIntervalSize)

            repeat(timeIntervalSize) {
                val date = parcel.readSerializable() as Date // Cast to Date
                timeInterval.add(date)
            }

            return AutoReplyBar(enabled, isAlwaysSend, timeInterval)
        }

        /**
         * The new array is filled with nulls, as Parcelable arrays expect.
         */
        override fun newArray(size: Int): Array<AutoReplyBar?> {
            return arrayOfNulls(size)
        }
    }
}
