/*
 * Carries a mandate's location request through an Android Parcel. writeToParcel writes the
 * address, the nested level model, neighborhood, postal code and the nested location model in that
 * order, and CREATOR reads them back in the same order.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LocationMandateRequestDomainModel(
    val address: String,
    val locationLevelsDomainModel: LocationLevelsDomainModel,
    val neighborhood: String,
    val postalCode: String,
    val locationDomainModel: LocationDomainModel
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocationMandateRequestDomainModel> {
        override fun createFromParcel(parcel: Parcel) = LocationMandateRequestDomainModel(
            parcel.readString()!!,
            LocationLevelsDomainModel.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            LocationDomainModel.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<LocationMandateRequestDomainModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // The nested models write inline between the strings, so the reader must call their
        // CREATOR at the same point instead of reading a string.
        locationLevelsDomainModel.writeToParcel(parcel, flags)
        parcel.writeString(neighborhood)
        parcel.writeString(postalCode)
        locationDomainModel.writeToParcel(parcel, flags)
    }
}
