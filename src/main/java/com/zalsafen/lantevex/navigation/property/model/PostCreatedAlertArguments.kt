/*
 * Packs ten string fields into a hand-written Parcelable so they can be passed between Android
 * components. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order. Adding, removing or reordering a field therefore means
 * changing both places together. The companion CREATOR is what the framework calls to rebuild an
 * instance from a Parcel.
 */
package com.zalsafen.lantevex.navigation.property.model

import android.os.Parcel
import android.os.Parcelable

data class PostCreatedAlertArguments(
    val savedSearchId: String,
    val pageType: String?,
    val alertType: String?,
    val district: String? = null,
    val neighborhood: String? = null,
    val locations: String? = null,
    val locationRatings: String? = null,
    val savedSearchHashId: String? = null,
    val totalRatings: String? = null,
    val customZoneText: String? = null
) : Parcelable {
    /**
     * Reads by position only, with no field names. The !! on savedSearchId throws a
     * NullPointerException if the first string read is null.
     */
    constructor(parcel : Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must mirror the constructor's read order. For example, swapping the district
     * and neighborhood writes would swap those two values when read back.
     */
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(savedSearchId)
        parcel.writeString(pageType)
        parcel.writeString(alertType)
        parcel.writeString(district)
        parcel.writeString(neighborhood)
        parcel.writeString(locations)
        parcel.writeString(locationRatings)
        parcel.writeString(savedSearchHashId)
        parcel.writeString(totalRatings)
        parcel.writeString(customZoneText)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents() : Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostCreatedAlertArguments> {
            override fun createFromParcel(parcel : Parcel) : PostCreatedAlertArguments {
                return PostCreatedAlertArguments(parcel)
            }

            override fun newArray(size : Int) : Array<PostCreatedAlertArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
