/*
 * Passes one url between screens as a hand-written Parcelable. writeToParcel stores the url as a
 * single string, and CREATOR reads it back the same way.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The external url that the contact button of an ad opens.
 */
class ContactButtonArgument(
    val url: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Equality and hash use only the url, so two arguments with the same url compare equal.
     */
    override fun equals(other: Any?): Boolean = other is ContactButtonArgument && url == other.url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ContactButtonArgument(url=$url)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ContactButtonArgument> {
        /**
         * A null string read from the parcel becomes an empty url.
         */
        override fun createFromParcel(parcel: Parcel): ContactButtonArgument =
            ContactButtonArgument(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<ContactButtonArgument?> = arrayOfNulls(size)
    }
}
