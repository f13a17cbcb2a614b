/*
 * Carries the same gallery payload as MediaGalleryArguments, minus the tab id, as a hand-written
 * Parcelable. writeToParcel and the Parcel constructor must list fields in the same order. Because
 * this layout starts with an int, not a string, the two classes cannot read each other's parcels.
 * Here the icon models are public.
 */
package com.zalsafen.lantevex.navigation.property.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

data class MosaicGalleryArguments(
    val index: Int,
    val images: List<String>,
    val contactArguments: ContactArguments,
    val iconShareUiModel: PropertyIconSharePresentationModel?,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel?,
    val videoList: List<String>,
    val virtualTour: String,
    val isNewConstruction: Boolean,
    val floorPlan: String?,
) : Parcelable {

    /**
     * Reads follow writeToParcel exactly. Starting with readInt means the first slot must be the
     * index. Adding a field means inserting it at the same position on both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        ContactArguments.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(MosaicGalleryArguments::class.java.classLoader),
        parcel.readParcelable(MosaicGalleryArguments::class.java.classLoader),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Index comes first here, where MediaGalleryArguments starts with its tabId string.
        parcel.writeInt(index)
        parcel.writeStringList(images)
        // Written inline without a header, so it is read back directly through
        // ContactArguments.CREATOR.
        contactArguments.writeToParcel(parcel, flags)
        // Both icon models may be null; readParcelable then gives null back.
        parcel.writeParcelable(iconShareUiModel, flags)
        parcel.writeParcelable(favoriteIconPresentationModel, flags)
        parcel.writeStringList(videoList)
        parcel.writeString(virtualTour)
        // Stored as 1 or 0 and read back as non-zero for true.
        parcel.writeInt(if (isNewConstruction) 1 else 0)
        parcel.writeString(floorPlan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MosaicGalleryArguments> = object : Parcelable.Creator<MosaicGalleryArguments> {
            override fun createFromParcel(parcel: Parcel): MosaicGalleryArguments {
                return MosaicGalleryArguments(parcel)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<MosaicGalleryArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
