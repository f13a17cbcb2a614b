/*
 * Carries property image, agency and contact phone details for the contact screen, packed into a
 * Parcel so it can travel between Android components.
 */
package com.zalsafen.lantevex.contact.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ContactExtraInfoViewModel(
    val propertyImage: String,
    val agencyName: String,
    private val agencyId: String,
    val contactPhone: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order. createFromParcel reads them back in the same order,
     * so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(propertyImage)
        out.writeString(agencyName)
        out.writeString(agencyId)
        out.writeString(contactPhone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactExtraInfoViewModel> =
            object : Parcelable.Creator<ContactExtraInfoViewModel> {
                override fun createFromParcel(parcel: Parcel): ContactExtraInfoViewModel {
                    // The first three reads are cast with as String, which throws if null is found
                    // there. contactPhone is read without a cast and may be null.
                    return ContactExtraInfoViewModel(
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ContactExtraInfoViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
