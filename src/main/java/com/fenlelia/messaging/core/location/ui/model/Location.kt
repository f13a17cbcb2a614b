/*
 * Holds a named place with its address and coordinates, and writes it to a Parcel and rebuilds it
 * from one.
 */
package com.fenlelia.messaging.core.location.ui.model

import android.os.Parcel
import android.os.Parcelable

data class Location(val name: String, val address: String, val latitude: Double, val longitude: Double) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * Reads the fields in the order writeToParcel writes them, two strings then two doubles; a
         * null string fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = Location(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents() = 0
}
