/*
 * Alert frequencies that cross a Parcel as their enum name, written by writeToParcel and restored
 * by CREATOR.
 */
package com.zalsafen.lantevex.demands.frequency.model

import android.os.Parcel
import android.os.Parcelable

enum class AlertFrequency : Parcelable {
    Immediate,
    Daily;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AlertFrequency> {
        override fun createFromParcel(parcel: Parcel): AlertFrequency {
            // A null string throws here, and a name that matches no constant makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AlertFrequency?> {
            return arrayOfNulls(size)
        }
    }
}
