/*
 * Two-value alert frequency that can be stored in an Android Parcel. It is written as its constant
 * name and read back by looking that name up.
 */
package com.zalsafen.lantevex.demands.frequency.data.datasource.api.model

import android.os.Parcel
import android.os.Parcelable

enum class AlertFrequency : Parcelable {
    Immediate,
    Daily;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<AlertFrequency> {
        /**
         * Throws when the parcel string is null (through the !!) or is not an exact constant name
         * (through valueOf).
         */
        override fun createFromParcel(parcel: Parcel): AlertFrequency =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AlertFrequency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertFrequency> = Creator()
    }
}
