/*
 * Carries an energy certificate's efficiency and environmental-impact ratings, each as a rating
 * type plus a numeric value, so they can pass through an Android Parcel. writeToParcel and
 * Creator.createFromParcel handle the four fields in the same order: efficiency type, efficiency
 * value, impact type, impact value.
 */
package com.zalsafen.lantevex.property.detail.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType

data class EnergyCertificateUiModel(
    val efficiencyRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
    val efficiencyValue: Double = 0.0,
    val environmentImpactRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
    val environmentImpactValue: Double = 0.0
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EnergyCertificateUiModel> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum goes in by its name, and Creator rebuilds it with valueOf, which throws
        // IllegalArgumentException if the name read matches no EnergyCertificateValueType
        // constant.
        dest.writeString(
            efficiencyRatingType.name
        )
        dest.writeDouble(efficiencyValue)
        dest.writeString(
            environmentImpactRatingType.name
        )
        dest.writeDouble(environmentImpactValue)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<EnergyCertificateUiModel> {
        override fun createFromParcel(parcel: Parcel) =
            EnergyCertificateUiModel(
                EnergyCertificateValueType.valueOf(
                    parcel.readString()!!
                ),
                parcel.readDouble(),
                EnergyCertificateValueType.valueOf(
                    parcel.readString()!!
                ),
                parcel.readDouble()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<EnergyCertificateUiModel?>(size)
    }
}
