/*
 * Holds minimum and maximum sale and rent prices as whole numbers and parcels them as four plain
 * ints.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SuggestedPricesDomainModel(
    val saleMaxPrice: Int,
    val saleMinPrice: Int,
    val rentMaxPrice: Int,
    val rentMinPrice: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedPricesDomainModel> =
            object : Parcelable.Creator<SuggestedPricesDomainModel> {

                // Ints carry no names in the Parcel, so the reads follow the write order exactly:
                // sale max, sale min, rent max, rent min. Writing 300000, 250000, 1200, 900 yields
                // saleMaxPrice 300000 and rentMinPrice 900; reordering either side mixes the
                // values up silently.
                override fun createFromParcel(parcel: Parcel): SuggestedPricesDomainModel =
                    SuggestedPricesDomainModel(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<SuggestedPricesDomainModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(saleMaxPrice)
        dest.writeInt(saleMinPrice)
        dest.writeInt(rentMaxPrice)
        dest.writeInt(rentMinPrice)
    }

}
