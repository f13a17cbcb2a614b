/*
 * Identifies a property by id and offer type, and implements Parcelable by hand. writeToParcel and
 * Creator.createFromParcel must keep the same field order: the id string first, then the OfferType
 * parcelable.
 */
package com.zalsafen.lantevex.property.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class PropertyKeyDomainModel(
    val propertyId: String,
    val offerType: OfferType
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyId)
        dest.writeParcelable(offerType, flags)
    }

    companion object {

        @Deprecated("")
        fun any(propertyId: String = "0"): PropertyKeyDomainModel =
            PropertyKeyDomainModel(propertyId, OfferType.Undefined)

        @JvmField
        val CREATOR: Parcelable.Creator<PropertyKeyDomainModel> = Creator()
    }

    class Creator : Parcelable.Creator<PropertyKeyDomainModel> {
        /**
         * Non-null assertions throw if either value is missing, and the class loader is needed to
         * unmarshal OfferType.
         */
        override fun createFromParcel(parcel: Parcel): PropertyKeyDomainModel {
            return PropertyKeyDomainModel(
                parcel.readString()!!,
                parcel.readParcelable<OfferType>(PropertyKeyDomainModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PropertyKeyDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
