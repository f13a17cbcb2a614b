/*
 * Makes the pair of optional rent and sale price ranges Parcelable by hand. writeToParcel and
 * Creator.createFromParcel are a matched pair: each field is written as an int presence flag,
 * followed by the range's own parcel data when it is non-null, and both must be read back in
 * rent-then-sale order.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ValuationPriceDomainModel(
    val rent: PriceRangeDomainModel?,
    val sale: PriceRangeDomainModel?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.apply {
            // A 0 flag alone marks a missing rent, while 1 tells the reader that a
            // PriceRangeDomainModel follows.
            if (rent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rent.writeToParcel(this, flags)
            }
            if (sale == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sale.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValuationPriceDomainModel> = Creator()
    }

    class Creator : Parcelable.Creator<ValuationPriceDomainModel> {

        override fun createFromParcel(parcel: Parcel): ValuationPriceDomainModel {
            return ValuationPriceDomainModel(
                rent = if (parcel.readInt() != 0) {
                    parcelableCreator<PriceRangeDomainModel>().createFromParcel(
                        parcel
                    )
                } else null,
                sale = if (parcel.readInt() != 0) {
                    parcelableCreator<PriceRangeDomainModel>().createFromParcel(
                        parcel
                    )
                } else null
            )
        }

        override fun newArray(size: Int): Array<ValuationPriceDomainModel?> = arrayOfNulls(size)
    }
}
