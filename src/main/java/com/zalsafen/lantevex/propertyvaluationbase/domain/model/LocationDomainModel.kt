/*
 * A latitude and longitude pair in the valuation domain, made Parcelable by hand. writeToParcel
 * writes the two doubles, and CREATOR reads them back in the same order.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

// Written from its callers (the valuation mappers and domain models): the tree lacked this class.
data class LocationDomainModel(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocationDomainModel> {
        /**
         * These reads must keep the order of writeToParcel; swapping them would swap the
         * coordinates without any error.
         */
        override fun createFromParcel(parcel: Parcel) = LocationDomainModel(
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble()
        )

        override fun newArray(size: Int): Array<LocationDomainModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
