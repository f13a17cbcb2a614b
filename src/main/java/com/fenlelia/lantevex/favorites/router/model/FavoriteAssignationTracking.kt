/*
 * Serializes a page type and a channel as two consecutive strings in a Parcel. It is written and
 * read directly by the favorite arguments class.
 */
package com.fenlelia.lantevex.favorites.router.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteAssignationTracking(
    val pageType: String,
    val channel: String
) : Parcelable {
    /**
     * Reads from the parcel's current position, so it works when nested after other fields. Either
     * string being null throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pageType)
            writeString(channel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteAssignationTracking> {
        override fun createFromParcel(parcel: Parcel): FavoriteAssignationTracking {
            return FavoriteAssignationTracking(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteAssignationTracking?> {
            return arrayOfNulls(size)
        }
    }
}
