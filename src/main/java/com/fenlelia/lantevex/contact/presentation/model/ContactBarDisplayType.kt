/*
 * Lists the contact bar layouts, each with a stable integer id that is its parcel form:
 * writeToParcel stores only that id, and CREATOR maps it back by scanning the entries.
 */
package com.fenlelia.lantevex.contact.presentation.model

import android.os.Parcel
import android.os.Parcelable
import org.koin.core.component.KoinComponent

enum class ContactBarDisplayType(val id: Int) : Parcelable {
    Detail(1),
    Card(2),
    MiniCard(3),
    MiniDetail(4),
    RecommendedCard(5);

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactBarDisplayType>, KoinComponent {

        override fun createFromParcel(parcel: Parcel): ContactBarDisplayType {
            val id = parcel.readInt()
            // An id with no matching entry, such as 7, falls back to Detail instead of failing.
            return values().firstOrNull { displayType -> displayType.id == id } ?: Detail
        }

        override fun newArray(size: Int): Array<ContactBarDisplayType?> {
            return arrayOfNulls(size)
        }
    }
}
