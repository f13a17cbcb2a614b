/*
 * Carries a property's address, reference, surface and nested location data between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The nested models are flattened inline into the same parcel rather
 * than written as separate parcelables. Any field that is added, removed or reordered must
 * therefore change both methods together.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CadastralInfoDomainModel(
    val address: String,
    val cadastralReference: String,
    private val surface: String,
    val location: LocationDomainModel,
    val locationLevels: LocationLevelsDomainModel
) : Parcelable {
    /**
     * Each !! throws if the parcel holds a null string at that position; writeToParcel never
     * writes one because every field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        LocationDomainModel.CREATOR.createFromParcel(parcel),
        LocationLevelsDomainModel.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(cadastralReference)
        parcel.writeString(surface)
        location.writeToParcel(parcel, flags)
        locationLevels.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CadastralInfoDomainModel> {
        override fun createFromParcel(parcel: Parcel): CadastralInfoDomainModel {
            return CadastralInfoDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<CadastralInfoDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadastralInfoDomainModel> = Creator()
    }
}
