/*
 * Carries one checkbox state across a Parcel. writeToParcel stores it as an int and CREATOR reads
 * it back; equality and hash use that flag alone.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

class OgtContentArgument(
    val checkboxChecked: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OgtContentArgument) return false

        if (checkboxChecked != other.checkboxChecked) return false

        return true
    }

    override fun hashCode(): Int {
        return checkboxChecked.hashCode()
    }

    override fun toString(): String {
        return "OgtContentArgument(checkboxChecked=$checkboxChecked)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The flag is written as 1 or 0. The reader maps any non-zero int to true, so the two
            // ends stay consistent.
            writeInt(if (checkboxChecked) 1 else 0)
        }
    }

    /**
     * A named companion object gets a static field of the same name, so the Parcelable framework
     * finds CREATOR on the class.
     */
    companion object CREATOR : Parcelable.Creator<OgtContentArgument> {
        override fun createFromParcel(parcel: Parcel): OgtContentArgument =
            with(parcel) {
                OgtContentArgument(readInt() != 0)
            }

        override fun newArray(size: Int): Array<OgtContentArgument?> = arrayOfNulls(size)
    }
}
