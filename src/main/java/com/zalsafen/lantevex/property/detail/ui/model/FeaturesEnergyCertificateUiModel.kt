/*
 * Holds the display-ready parts of one energy certificate entry (level, value, raw value and units
 * as strings, plus an int for its background) and parcels them in a fixed order.
 */
package com.zalsafen.lantevex.property.detail.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FeaturesEnergyCertificateUiModel(
    val energyLevel: String = "",
    val energyBackground: Int = 0,
    val energyValue: String = "",
    val energyRawValue: String = "",
    val energyUnits: String = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesEnergyCertificateUiModel> = Creator()
    }

    /**
     * createFromParcel reads these five values by position, so any change to this order or count
     * must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(energyLevel)
        dest.writeInt(energyBackground)
        dest.writeString(energyValue)
        dest.writeString(energyRawValue)
        dest.writeString(energyUnits)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FeaturesEnergyCertificateUiModel> {
        /**
         * Each string read is non-null asserted, which holds because the constructor accepts only
         * non-null strings and writeToParcel writes them unchanged.
         */
        override fun createFromParcel(parcel: Parcel) =
            FeaturesEnergyCertificateUiModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<FeaturesEnergyCertificateUiModel?>(size)
    }
}
