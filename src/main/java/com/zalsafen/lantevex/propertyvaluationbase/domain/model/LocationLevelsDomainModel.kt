/*
 * Carries six optional location levels, region through district, through an Android Parcel.
 * writeToParcel emits each level in declaration order as an int flag: 1 followed by the level's
 * own payload, or 0 alone for null. createFromParcel reads that same sequence into the constructor
 * arguments by position, so the order of the six blocks must stay aligned on both sides.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LocationLevelsDomainModel(
    val region: LevelDomainModel?,
    val province: LevelDomainModel?,
    val shire: LevelDomainModel?,
    val cityZone: LevelDomainModel?,
    val municipality: LevelDomainModel?,
    val district: LevelDomainModel?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocationLevelsDomainModel> {
        // Each optional level is preceded by a presence flag (0 = null).
        override fun createFromParcel(parcel: Parcel) = LocationLevelsDomainModel(
            if (parcel.readInt() != 0) LevelDomainModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LevelDomainModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LevelDomainModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LevelDomainModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LevelDomainModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LevelDomainModel.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<LocationLevelsDomainModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with only region and district set, the parcel holds 1, region, 0, 0, 0, 0, 1,
        // district. Dropping a flag here would make the reader treat level data as a flag.
        region.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        province.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        shire.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        cityZone.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        municipality.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        // District is the last block, and it matches the sixth argument that CREATOR reads.
        district.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
