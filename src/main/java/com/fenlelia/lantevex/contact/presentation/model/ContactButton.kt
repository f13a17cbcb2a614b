/*
 * Models contact bar buttons (a URL link, a message action or a phone number), each with a
 * highlight flag. Each subclass parcels itself: it writes the flag as an int, then its string if
 * it has one, and its creator reads them back in that order.
 */
package com.fenlelia.lantevex.contact.presentation.model

import android.os.Parcel
import android.os.Parcelable

sealed class ContactButton {
    abstract val isHighlight: Boolean

    data class Url(override val isHighlight: Boolean, val url: String) : ContactButton(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The flag is written as 1 or 0, and the creator reads any nonzero int as true.
            dest.writeInt(if (isHighlight) 1 else 0)
            dest.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Url> {
            /**
             * Reads must follow writeToParcel's order, and the non-null assertion throws if the
             * parcel holds a null string.
             */
            override fun createFromParcel(parcel: Parcel) = Url(parcel.readInt() != 0, parcel.readString()!!)
            override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
        }
    }

    data class Message(override val isHighlight: Boolean) : ContactButton(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isHighlight) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel) = Message(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }

    data class Phone(override val isHighlight: Boolean, val phone: String) : ContactButton(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isHighlight) 1 else 0)
            dest.writeString(phone)
        }

        companion object {
            fun any(): Phone = Phone(false, "")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel) = Phone(parcel.readInt() != 0, parcel.readString()!!)
                override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
            }
        }
    }
}
