/*
 * Holds the efficiency and environmental-impact ratings and numeric values of an energy
 * certificate, and flattens them into an Android Parcel and back so the object can travel in a
 * Bundle or Intent. writeToParcel and CREATOR must keep the same field order and types.
 */
package com.zalsafen.lantevex.property.detail.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType

/**
 * All four fields default to UNDEFINED or 0.0, so EnergyCertificateViewModel() is a valid empty
 * certificate.
 */
data class EnergyCertificateViewModel(val efficiencyRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
                                      val efficiencyValue: Double = 0.0,
                                      val environmentImpactRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
                                      val environmentImpactValue: Double = 0.0) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EnergyCertificateViewModel> = object : Parcelable.Creator<EnergyCertificateViewModel> {

            // Reads in the exact order writeToParcel writes: name, double, name, double. A stored
            // name that matches no EnergyCertificateValueType constant makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(source: Parcel): EnergyCertificateViewModel = EnergyCertificateViewModel(
                    EnergyCertificateValueType.valueOf(
                            source.readString()
                    ),
                    source.readDouble(),
                    EnergyCertificateValueType.valueOf(
                            source.readString()
                    ),
                    source.readDouble()
            )

            override fun newArray(size: Int): Array<EnergyCertificateViewModel?> = arrayOfNulls(size)

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are stored by constant name, not ordinal, so reordering the constants keeps old
        // parcels readable but renaming one does not.
        dest.writeString(efficiencyRatingType.name)
        dest.writeDouble(efficiencyValue)
        dest.writeString(environmentImpactRatingType.name)
        dest.writeDouble(environmentImpactValue)
    }

}
