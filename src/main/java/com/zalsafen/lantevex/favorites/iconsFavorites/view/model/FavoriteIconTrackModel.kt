/*
 * Flattens a favorite-icon tracking record into a Parcel and rebuilds it, so the record can travel
 * in an Android Bundle or Intent. writeToParcel and CREATOR.createFromParcel must process the
 * fields in exactly the same order and with matching encodings; enums travel as their name
 * strings, the optional publisher id as a flag plus a long, and nullable strings as possibly-null
 * strings.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType

data class FavoriteIconTrackModel(
    val propertyKey: PropertyKeyPresentationModel,
    val promotionId: String,
    val pageType: PropertyPageType,
    val categoryType: CategoryType,
    val adPublisherId: Long?,
    val purchaseType: PurchaseType,
    val realEstateAdId: String,
    val clientType: ClientType,
    val price: Int,
    val city: String,
    val regionLevel2: String?,
    val publisherId: String?,
    val packType: PackType,
    val position: String?
) : Parcelable {

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The property key writes itself first, so the reader must consume it first through that
        // type's CREATOR.
        propertyKey.writeToParcel(dest, flags)
        dest.writeString(promotionId)
        // Enums are stored by name; renaming a constant breaks reading parcels written under the
        // old name, because valueOf throws for an unknown name.
        dest.writeString(pageType.name)
        dest.writeParcelable(categoryType, flags)
        // A leading 0/1 flag marks whether the optional publisher id follows
        when {
            adPublisherId == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(adPublisherId)
            }
        }
        // For example, a null adPublisherId writes only 0, while 42 writes 1 and then 42, so the
        // reader pulls the long only when the flag is nonzero.
        dest.writeString(purchaseType.name)
        dest.writeString(realEstateAdId)
        dest.writeString(clientType.name)
        dest.writeInt(price)
        dest.writeString(city)
        // Nullable strings go through writeString unchanged and are read back without a non-null
        // assertion, so null survives the round trip.
        dest.writeString(regionLevel2)
        dest.writeString(publisherId)
        dest.writeString(packType.name)
        dest.writeString(position)
    }

    companion object {
        /**
         * Builds a fixed instance from default-like values and a placeholder property key.
         */
        @Deprecated("")
        fun any() =
            FavoriteIconTrackModel(
                PropertyKeyPresentationModel.any(),
                "",
                PropertyPageType.List,
                CategoryType.Undefined,
                null,
                PurchaseType.SECOND_HAND,
                "",
                ClientType.PRIVATE,
                0,
                "",
                "",
                null,
                PackType.NoPack,
                null
            )

        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks up the
         * creator when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteIconTrackModel> =
            object : Parcelable.Creator<FavoriteIconTrackModel> {
                override fun createFromParcel(parcel: Parcel): FavoriteIconTrackModel {
                    return FavoriteIconTrackModel(
                        PropertyKeyPresentationModel.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        PropertyPageType.valueOf(parcel.readString()!!),
                        parcel.readParcelable(FavoriteIconTrackModel::class.java.classLoader)!!,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        PurchaseType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        ClientType.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        PackType.valueOf(parcel.readString()!!),
                        parcel.readString()
                    )
                }

                // Returns an array of nulls that the caller fills afterwards.
                override fun newArray(size: Int): Array<FavoriteIconTrackModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
