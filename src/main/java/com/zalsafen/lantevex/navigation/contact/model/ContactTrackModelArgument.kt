/*
 * Carries contact-tracking data between screens as a Parcelable, flattening it into a Parcel in
 * writeToParcel and rebuilding it in CREATOR.createFromParcel. A Parcel holds no field names, so
 * these two methods must agree on the exact order and encoding of every field. Enums travel as
 * their constant names and booleans as 1 or 0 ints. The nested city and province arguments are
 * written inline by their own writeToParcel rather than as tagged parcelables.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

data class ContactTrackModelArgument(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val promotionId: String,
    val price: Int,
    val clientType: ClientType,
    val purchaseType: PurchaseType,
    val isProSellHouse: Boolean,
    val features: List<String>?,
    val categoryType: CategoryType,
    val city: CityArgument?,
    val province: ProvinceArgument,
    val phone: String,
    val recommendationId: String,
    val adPublisherId: Long?,
    val fromPage: ContactPageType,
    val realEstateAdId: String,
    val publisherId: String?,
    private val sellType: SellType,
    val packType: PackType,
    val position: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, so any added, removed or reordered field needs the
     * same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(propertyKeyPresentationModel, flags)
        dest.writeString(promotionId)
        dest.writeInt(price)
        // Enums are written as name strings and read back through valueOf, so renaming a constant
        // makes parcels that hold the old name throw IllegalArgumentException on read.
        dest.writeString(clientType.name)
        dest.writeString(purchaseType.name)
        dest.writeInt(if (isProSellHouse) 1 else 0)
        // A null list is written as a -1 length, which createStringArrayList reads back as null,
        // so this field needs no presence flag.
        dest.writeStringList(features)
        // Unlike the other enums, the category is written as a Parcelable tagged with its class
        // name and is read back with readParcelable.
        dest.writeParcelable(categoryType, flags)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        city?.let {
            dest.writeInt(1)
            // The city is written inline with no class name, so after checking the flag the reader
            // must call CityArgument.CREATOR directly.
            city.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        province.writeToParcel(dest, flags)
        dest.writeString(phone)
        dest.writeString(recommendationId)
        adPublisherId?.let {
            dest.writeInt(1)
            dest.writeLong(adPublisherId)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(fromPage.name)
        dest.writeString(realEstateAdId)
        // writeString accepts null, so the optional publisher id needs no presence flag.
        dest.writeString(publisherId)
        dest.writeString(sellType.name)
        dest.writeString(packType.name)
        dest.writeString(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactTrackModelArgument> = object : Parcelable.Creator<ContactTrackModelArgument> {
            // Reads fields in exactly the order writeToParcel wrote them, and the !! assertions
            // hold because those fields are never null when written. For example, a null city
            // writes flag 0, so the reader skips straight to the province.
            override fun createFromParcel(parcel: Parcel): ContactTrackModelArgument = ContactTrackModelArgument(
                parcel.readParcelable(ContactTrackModelArgument::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                ClientType.valueOf(parcel.readString()!!),
                PurchaseType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readParcelable(ContactTrackModelArgument::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else CityArgument.CREATOR.createFromParcel(parcel),
                ProvinceArgument.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                ContactPageType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                SellType.valueOf(parcel.readString()!!),
                PackType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ContactTrackModelArgument?> = arrayOfNulls(size)
        }
    }
}
