/*
 * Carries the display strings of an energy row (level, formatted value, raw value, units) plus an
 * integer background, and round-trips them through a Parcel. Fields are written and read as
 * string, int, string, string, string.
 */
package com.zalsafen.lantevex.property.detail.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FeaturesEnergyCertificateViewModel(val energyLevel: String = "",
                                              val energyBackground: Int = 0,
                                              val energyValue: String = "",
                                              val energyRawValue: String = "",
                                              val energyUnits: String = "")
    : Parcelable {

    override fun describeContents() = 0

    /**
     * Changing this order requires the same change in createFromParcel, otherwise values shift
     * into the wrong fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(energyLevel)
        dest.writeInt(energyBackground)
        dest.writeString(energyValue)
        dest.writeString(energyRawValue)
        dest.writeString(energyUnits)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesEnergyCertificateViewModel> = object : Parcelable.Creator<FeaturesEnergyCertificateViewModel> {
            // A null string read back becomes an empty string, matching the constructor defaults,
            // so the restored object never holds null text.
            override fun createFromParcel(source: Parcel): FeaturesEnergyCertificateViewModel = FeaturesEnergyCertificateViewModel(
                    energyLevel = source.readString() ?: "",
                    energyBackground = source.readInt(),
                    energyValue = source.readString() ?: "",
                    energyRawValue = source.readString() ?: "",
                    energyUnits = source.readString() ?: ""
            )

            // Only allocates the array; its elements stay null until the framework fills them.
            override fun newArray(size: Int): Array<FeaturesEnergyCertificateViewModel?> = arrayOfNulls(size)
        }
    }
}
