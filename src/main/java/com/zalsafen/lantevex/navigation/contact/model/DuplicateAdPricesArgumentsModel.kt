/*
 * Parcelable price summary for a duplicate ad, written as a string followed by a 1-or-0 int.
 * writeToParcel and createFromParcel must keep that order in step. DuplicateAdArgumentsModel reads
 * this summary inline straight after its own fields, so a change to this layout also shifts what
 * that reader sees.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

data class DuplicateAdPricesArgumentsModel(
    val priceDescription: String,
    val hasAmountDrop: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(priceDescription)
        dest.writeInt(if (hasAmountDrop) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuplicateAdPricesArgumentsModel> = object : Parcelable.Creator<DuplicateAdPricesArgumentsModel> {
            override fun createFromParcel(parcel: Parcel): DuplicateAdPricesArgumentsModel = DuplicateAdPricesArgumentsModel(
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DuplicateAdPricesArgumentsModel?> = arrayOfNulls(size)
        }
    }
}
