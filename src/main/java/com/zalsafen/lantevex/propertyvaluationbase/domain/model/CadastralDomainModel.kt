/*
 * Holds a cadastral reference, its address and a floor, all non-null strings, and implements
 * Parcelable by hand so it can be written to and restored from a Parcel.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CadastralDomainModel(
    val cadastralReference: String,
    val cadastralAddress: String,
    val floor: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings go in the order reference, address, floor, and createFromParcel must read
     * them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cadastralReference)
        dest.writeString(cadastralAddress)
        dest.writeString(floor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadastralDomainModel> = object : Parcelable.Creator<CadastralDomainModel> {
            override fun createFromParcel(parcel: Parcel): CadastralDomainModel {
                return CadastralDomainModel(
                    cadastralReference = parcel.readString()!!,
                    cadastralAddress = parcel.readString()!!,
                    floor = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CadastralDomainModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
