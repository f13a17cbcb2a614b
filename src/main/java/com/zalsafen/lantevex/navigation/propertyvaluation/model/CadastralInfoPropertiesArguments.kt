/*
 * Makes a record of ten cadastral strings Parcelable by hand, so it can be passed between screens
 * in an Intent or Bundle. The fields are written and read back by position, so writeToParcel and
 * createFromParcel must mirror each other exactly. The companion exposes the Creator as the static
 * CREATOR field.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation.model

import android.os.Parcel
import android.os.Parcelable

data class CadastralInfoPropertiesArguments(
    val cadastralReference: String,
    private val streetType: String,
    private val streetName: String,
    val constructionYear: String,
    private val streetNumber: String,
    val buildingBlock: String,
    val stair: String,
    val floor: String,
    val door: String,
    val surface: String

): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order, including the private ones. Any reordering or new field
     * here needs the same change in createFromParcel, or values shift: for example, streetType
     * would be read into cadastralReference.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cadastralReference)
        dest.writeString(streetType)
        dest.writeString(streetName)
        dest.writeString(constructionYear)
        dest.writeString(streetNumber)
        dest.writeString(buildingBlock)
        dest.writeString(stair)
        dest.writeString(floor)
        dest.writeString(door)
        dest.writeString(surface)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadastralInfoPropertiesArguments> = Creator()
    }

    class Creator : Parcelable.Creator<CadastralInfoPropertiesArguments> {
        override fun createFromParcel(parcel: Parcel): CadastralInfoPropertiesArguments {
            // Reads by position in the same order as writeToParcel, and each !! throws if a string
            // comes back null.
            return CadastralInfoPropertiesArguments(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CadastralInfoPropertiesArguments?> {
            return arrayOfNulls(size)
        }
    }
}
