/*
 * Holds two optional enum choices for opening suggestions and writes them into a Parcel by hand.
 * Each field is written as an int presence flag, followed by the constant's name when the flag is
 * 1. CREATOR reads the fields back in that same order, so writeToParcel and createFromParcel must
 * change together.
 */
package com.zalsafen.lantevex.navigation.suggest

import android.os.Parcel
import android.os.Parcelable

data class SuggestArguments(
    val latestViewType: LatestViewType? = LatestViewType.SEARCHES,
    val origin: SuggestOrigin? = SuggestOrigin.UNKNOWN
) : Parcelable {

    enum class LatestViewType {
        SEARCHES,
        SEARCHES_NO_FILTERS,
        NONE
    }

    enum class SuggestOrigin {
        HOME,
        PROPERTIES,
        FILTER,
        FILTER_LOCATION,
        MAP,
        FAVORITES_LIST,
        FAVORITES_LISTS,
        DEMAND_EDITION,
        NEWS_FEED,
        AI_SEARCH,
        UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Names are written, not ordinals, so reordering constants keeps parcels readable, but
     * renaming one makes valueOf throw on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (latestViewType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(latestViewType.name)
        }
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(origin.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuggestArguments> {
        override fun createFromParcel(parcel: Parcel): SuggestArguments {
            return SuggestArguments(
                when (parcel.readInt()) {
                    0 -> null
                    else -> LatestViewType.valueOf(parcel.readString()!!)
                }, when (parcel.readInt()) {
                    0 -> null
                    else -> SuggestOrigin.valueOf(parcel.readString()!!)
                }
            )
        }

        override fun newArray(size: Int): Array<SuggestArguments?> {
            return arrayOfNulls(size)
        }
    }
}
