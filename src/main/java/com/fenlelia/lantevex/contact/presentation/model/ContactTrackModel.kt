/*
 * Holds the data recorded when a contact action on a property ad is tracked, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes each field to the parcel in a
 * fixed order, and the nested Creator reads them back in that same order, so the two must change
 * together. Enums travel by name, and nullable values are written as nullable or behind a presence
 * flag.
 */
package com.fenlelia.lantevex.contact.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.City
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Province
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

data class ContactTrackModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val promotionId: String,
    val price: Int,
    val clientType: ClientType,
    val purchaseType: PurchaseType,
    val isProSellHouse: Boolean,
    val features: List<String>?,
    val categoryType: CategoryType,
    val city: City?,
    val province: Province,
    val phone: String = "",
    val recommendationId: String = "",
    val adPublisherId: Long?,
    val fromPage: ContactPageType,
    val realEstateAdId: String,
    val publisherId: String?,
    val position: String,
    val sellType: SellType,
    val packType: PackType
) : Parcelable {
    /**
     * No file descriptors are written, so the contents mask is zero.
     */
    override fun describeContents(): Int = 0

    companion object {
        @Deprecated("")
        fun any(): ContactTrackModel {
            return ContactTrackModel(
                propertyKeyPresentationModel = PropertyKeyPresentationModel.any(),
                promotionId = "",
                price = 0,
                clientType = ClientType.PRIVATE,
                purchaseType = PurchaseType.SECOND_HAND,
                isProSellHouse = false,
                features = null,
                categoryType = CategoryType.Undefined,
                city = null,
                province = Province.any(),
                publisherId = null,
                adPublisherId = null,
                fromPage = ContactPageType.Detail,
                realEstateAdId = "",
                position = "",
                sellType = SellType.SECOND_HAND,
                packType = PackType.NoPack
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContactTrackModel> = ContactTrackModel.Creator()
    }

    class Creator : Parcelable.Creator<ContactTrackModel> {
        override fun createFromParcel(parcel: Parcel): ContactTrackModel {
            // Reads in exactly the order writeToParcel writes. For example, adPublisherId reads an
            // int flag and then a long only when that flag is non-zero. Each !! throws if a
            // non-null field comes back null.
            return ContactTrackModel(
                parcel.readParcelable(ContactTrackModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                enumValueOf(parcel.readString()!!),
                enumValueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readParcelable(ContactTrackModel::class.java.classLoader)!!,
                parcel.readParcelable(ContactTrackModel::class.java.classLoader),
                parcel.readParcelable(ContactTrackModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                ContactPageType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                SellType.valueOf(parcel.readString()!!),
                PackType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ContactTrackModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(propertyKeyPresentationModel, flags)
        parcel.writeString(promotionId)
        parcel.writeInt(price)
        parcel.writeString(clientType.name)
        parcel.writeString(purchaseType.name)
        // The boolean is stored as 1 for true and 0 for false, which matches the != 0 check on
        // read.
        parcel.writeInt(if (isProSellHouse) 1 else 0)
        parcel.writeStringList(features)
        parcel.writeParcelable(categoryType, flags)
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(province, flags)
        parcel.writeString(phone)
        parcel.writeString(recommendationId)
        // Flag 1 is followed by the long; flag 0 on its own marks null.
        if (adPublisherId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(adPublisherId)
        }
        // Enum names are written so the reader can rebuild them with valueOf, which throws for a
        // name no constant has.
        parcel.writeString(fromPage.name)
        parcel.writeString(realEstateAdId)
        parcel.writeString(publisherId)
        parcel.writeString(position)
        parcel.writeString(sellType.name)
        parcel.writeString(packType.name)
    }
}
