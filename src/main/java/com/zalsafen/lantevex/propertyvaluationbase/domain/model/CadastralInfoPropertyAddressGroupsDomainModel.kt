/*
 * Groups the properties that share one address line and makes the group Parcelable. writeToParcel
 * writes the list as a count followed by each item inline. The Parcel constructor reads that count
 * first and then creates exactly that many items, so the write loop and the read loop must stay in
 * step with each other.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CadastralInfoPropertyAddressGroupsDomainModel(
    val addressLine: String,
    val cadastralInfoProperties: List<CadastralInfoPropertiesDomainModel>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<CadastralInfoPropertiesDomainModel>(count).also {
                for (i in 0 until count) {
                    val item = CadastralInfoPropertiesDomainModel.CREATOR.createFromParcel(parcel)
                    it.add(item)
                }
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine)
        parcel.writeInt(cadastralInfoProperties.size)
        cadastralInfoProperties.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CadastralInfoPropertyAddressGroupsDomainModel> {
        override fun createFromParcel(parcel: Parcel): CadastralInfoPropertyAddressGroupsDomainModel {
            return CadastralInfoPropertyAddressGroupsDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<CadastralInfoPropertyAddressGroupsDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadastralInfoPropertyAddressGroupsDomainModel> = Creator()
    }
}
