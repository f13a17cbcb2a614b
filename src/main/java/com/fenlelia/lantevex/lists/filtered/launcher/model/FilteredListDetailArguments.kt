/*
 * Carries a title and filter type across a Parcel as two strings, written and read in a fixed
 * order, with no special contents flagged.
 */
package com.fenlelia.lantevex.lists.filtered.launcher.model

import android.os.Parcel
import android.os.Parcelable

data class FilteredListDetailArguments(
    val title: String,
    val filterType: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(filterType)
    }

    companion object CREATOR : Parcelable.Creator<FilteredListDetailArguments> {
        override fun createFromParcel(parcel: Parcel): FilteredListDetailArguments {
            // Reads must match writeToParcel order, title then filterType; a null string throws
            // here.
            return FilteredListDetailArguments(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilteredListDetailArguments?> {
            return arrayOfNulls(size)
        }
    }
}
