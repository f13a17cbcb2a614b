/*
 * Holds the address parts and surfaces of a single property as eleven strings and makes them
 * Parcelable so they can be passed between Android components. The Parcel constructor consumes the
 * eleven strings by position, in the order writeToParcel emits them. The parcel carries no field
 * names, so swapping two writes or two reads silently puts values in the wrong fields instead of
 * failing.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CadastralInfoPropertiesDomainModel(
    val cadastralReference: String,
    val streetType: String,
    val streetName: String,
    val constructionYear: String,
    val streetNumber: String,
    val buildingBlock: String,
    val stair: String,
    val floor: String,
    val door: String,
    val surface: String,
    private val sharedSurface: String
) : Parcelable {

    /**
     * Argument order must match both the primary constructor and the writes below, and a null
     * string at any position makes its !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cadastralReference)
        parcel.writeString(streetType)
        parcel.writeString(streetName)
        parcel.writeString(constructionYear)
        parcel.writeString(streetNumber)
        parcel.writeString(buildingBlock)
        parcel.writeString(stair)
        parcel.writeString(floor)
        parcel.writeString(door)
        parcel.writeString(surface)
        // sharedSurface is private but still travels in the parcel, so it survives a round trip.
        parcel.writeString(sharedSurface)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CadastralInfoPropertiesDomainModel> {
        override fun createFromParcel(parcel: Parcel): CadastralInfoPropertiesDomainModel {
            return CadastralInfoPropertiesDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<CadastralInfoPropertiesDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadastralInfoPropertiesDomainModel> = Creator()
    }
}
