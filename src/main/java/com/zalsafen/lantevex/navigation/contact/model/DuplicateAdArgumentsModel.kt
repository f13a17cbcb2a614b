/*
 * Parcelable argument describing one duplicate ad. writeToParcel flattens the id, checked flag,
 * photo and agency, then has DuplicateAdPricesArgumentsModel write the nested prices.
 * createFromParcel reads the values back in the same order.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

data class DuplicateAdArgumentsModel(
    val propertyId: String,
    private val isChecked: Boolean,
    val photo: String,
    val agency: String,
    val prices: DuplicateAdPricesArgumentsModel
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyId)
        // The private checked flag is stored as 1 or 0, and the reader treats any nonzero int as
        // true.
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(photo)
        dest.writeString(agency)
        // The prices are written inline and last, so createFromParcel must read them last through
        // DuplicateAdPricesArgumentsModel.CREATOR.
        prices.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuplicateAdArgumentsModel> = object : Parcelable.Creator<DuplicateAdArgumentsModel> {
            override fun createFromParcel(parcel: Parcel): DuplicateAdArgumentsModel = DuplicateAdArgumentsModel(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                DuplicateAdPricesArgumentsModel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<DuplicateAdArgumentsModel?> = arrayOfNulls(size)
        }
    }
}
