/*
 * Names the layouts a contact bar can be drawn in and sends each through a Parcel as its integer
 * id, not its name; the companion is the Parcelable creator that reads that id back.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcel
import android.os.Parcelable
import org.koin.core.component.KoinComponent

/**
 * Only the ids are parceled, so changing or reusing one changes which value an already-written
 * parcel restores.
 */
enum class ContactBarDisplayType(val id: Int) : Parcelable {
    Detail(1),
    Card(2),
    MiniCard(3),
    MiniDetail(4),
    RecommendedCard(5);

    companion object CREATOR : Parcelable.Creator<ContactBarDisplayType>, KoinComponent {
        override fun createFromParcel(parcel: Parcel): ContactBarDisplayType {
            val id = parcel.readInt()
            // Unknown ids fall back to Detail
            return values().find { it.id == id } ?: Detail
        }

        override fun newArray(size: Int): Array<ContactBarDisplayType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }
}
