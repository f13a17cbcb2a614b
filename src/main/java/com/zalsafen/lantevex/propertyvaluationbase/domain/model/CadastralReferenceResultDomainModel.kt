/*
 * Represents the result for a building reference: its address line, its location levels and the
 * address groups of its properties, all Parcelable. Serialization nests three levels deep, with
 * this result writing each group and each group writing its properties, all into one flat parcel.
 * Reads must mirror the writes field for field, because a single misaligned read shifts every
 * later value.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CadastralReferenceResultDomainModel(
    val addressLine: String,
    val buildingCadastralReference: String,
    val locationLevels: LocationLevelsDomainModel,
    val cadastralInfoPropertyAddressGroupsDomainModel: List<CadastralInfoPropertyAddressGroupsDomainModel>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        LocationLevelsDomainModel.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { count ->
            ArrayList<CadastralInfoPropertyAddressGroupsDomainModel>(count).also {
                for (i in 0 until count) {
                    val item = CadastralInfoPropertyAddressGroupsDomainModel.CREATOR.createFromParcel(parcel)
                    it.add(item)
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine)
        parcel.writeString(buildingCadastralReference)
        locationLevels.writeToParcel(parcel, flags)
        parcel.writeInt(cadastralInfoPropertyAddressGroupsDomainModel.size)
        cadastralInfoPropertyAddressGroupsDomainModel.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CadastralReferenceResultDomainModel> {
        override fun createFromParcel(parcel: Parcel): CadastralReferenceResultDomainModel {
            return CadastralReferenceResultDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<CadastralReferenceResultDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadastralReferenceResultDomainModel> = Creator()
    }
}
