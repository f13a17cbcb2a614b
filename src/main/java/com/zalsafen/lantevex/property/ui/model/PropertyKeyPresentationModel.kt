/*
 * Pairs a property id with its offer type and carries the pair through Android parcels, so
 * writeToParcel and CREATOR must handle fields in the same order.
 */
package com.zalsafen.lantevex.property.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.OfferType

data class PropertyKeyPresentationModel(val propertyId: String, val offerType: OfferType) :
    Parcelable {

    companion object {
        /**
         * Builds a key whose offer type is Undefined, for callers that know only the id; with no
         * argument the id is "0".
         */
        fun any(propertyId: String = "0"): PropertyKeyPresentationModel {
            return PropertyKeyPresentationModel(propertyId, OfferType.Undefined)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PropertyKeyPresentationModel> =
            object : Parcelable.Creator<PropertyKeyPresentationModel> {
                override fun createFromParcel(parcel: Parcel): PropertyKeyPresentationModel {
                    // Reads the id and then the offer type, as writeToParcel writes them; a null
                    // for either throws through the non-null assertion.
                    return PropertyKeyPresentationModel(
                        parcel.readString()!!,
                        parcel.readParcelable<OfferType>(PropertyKeyPresentationModel::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<PropertyKeyPresentationModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyId)
        dest.writeParcelable(offerType, flags)
    }
}
