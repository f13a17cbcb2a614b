/*
 * Packs a favorite id, an optional count and nested tracking data into a Parcel and rebuilds them
 * from it. writeToParcel writes the id, a presence flag, the count when present, and then the
 * tracking strings. The parcel constructor must read them back in exactly that order.
 */
package com.fenlelia.lantevex.favorites.router.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteAssignationArguments(
    val favoriteId: String,
    val favoriteCount: Int? = null,
    val tracking: FavoriteAssignationTracking
) : Parcelable {
    /**
     * The id is read with !!, so a parcel holding a null string there throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A leading 0 marks a missing count, otherwise the count follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        FavoriteAssignationTracking.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(favoriteId)
            if (favoriteCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count is written only after flag 1, so a count of 0 stays distinct from
                // null: 0 writes [1, 0] and null writes [0].
                writeInt(favoriteCount)
            }
            // Tracking is written inline with no header, matching the CREATOR.createFromParcel
            // read in the constructor.
            tracking.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteAssignationArguments> {
        override fun createFromParcel(parcel: Parcel): FavoriteAssignationArguments {
            return FavoriteAssignationArguments(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteAssignationArguments?> {
            return arrayOfNulls(size)
        }
    }
}
