/*
 * Alert frequency that can travel in a Parcel, which stores the constant's name as a string.
 */
package com.zalsafen.lantevex.navigation.demands.model

import android.os.Parcel
import android.os.Parcelable

enum class AlertFrequencyArgument : Parcelable {
    Immediate, Daily;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Reading goes through valueOf on the stored name. A renamed constant, or a missing string,
     * throws instead of returning a value.
     */
    companion object CREATOR : Parcelable.Creator<AlertFrequencyArgument> {
        override fun createFromParcel(parcel: Parcel): AlertFrequencyArgument =
            AlertFrequencyArgument.valueOf(checkNotNull(parcel.readString()))

        override fun newArray(size: Int): Array<AlertFrequencyArgument?> = arrayOfNulls(size)
    }
}
