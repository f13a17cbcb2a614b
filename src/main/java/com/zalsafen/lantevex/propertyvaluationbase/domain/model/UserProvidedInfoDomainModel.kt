/*
 * Keeps the property details the user entered and serialises them to a Parcel field by field; only
 * rooms and bathrooms may be null.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class UserProvidedInfoDomainModel(
    val propertyType: String,
    val surface: String,
    val rooms: String?,
    val bathrooms: String?,
    val lastRenovation: String,
    val conservationStatus: String,
    val features: List<String>,
    val floor: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProvidedInfoDomainModel> =
            object : Parcelable.Creator<UserProvidedInfoDomainModel> {

                // Reads mirror the order in writeToParcel; the non-null fields use !!, so a null
                // string at those positions throws NullPointerException, while rooms and bathrooms
                // accept the null that was written.
                override fun createFromParcel(parcel: Parcel): UserProvidedInfoDomainModel =
                    UserProvidedInfoDomainModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.createStringArrayList() as List<String>,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<UserProvidedInfoDomainModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * A field added or moved here must be moved the same way in createFromParcel, or later reads
     * pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyType)
        dest.writeString(surface)
        dest.writeString(rooms)
        dest.writeString(bathrooms)
        dest.writeString(lastRenovation)
        dest.writeString(conservationStatus)
        dest.writeStringList(features)
        dest.writeString(floor)
    }

}
