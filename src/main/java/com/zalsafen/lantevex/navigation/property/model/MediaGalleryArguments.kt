/*
 * Packs what a media gallery screen needs into a hand-written Parcelable so it can travel in
 * Android bundles or intents. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. CREATOR
 * is the entry point the framework uses to rebuild instances.
 */
package com.zalsafen.lantevex.navigation.property.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

data class MediaGalleryArguments(
    val tabId: String = MediaGalleryType.IMAGE.type,
    val mediaIndex: Int,
    val images: List<String>,
    val contactArguments: ContactArguments,
    private val iconShareUiModel: PropertyIconSharePresentationModel? = null,
    private val favoriteIconPresentationModel: FavoriteIconPresentationModel? = null,
    val videoList: List<String>,
    val virtualTour: String,
    val isNewConstruction: Boolean,
    val floorPlan: String? = null,
) : Parcelable {
    /**
     * Each read mirrors a write in writeToParcel; reordering or skipping one shifts every later
     * value. The non-null reads throw if those slots held null, so they rely on writeToParcel
     * never writing null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        ContactArguments.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(MediaGalleryArguments::class.java.classLoader),
        parcel.readParcelable(MediaGalleryArguments::class.java.classLoader),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabId)
        parcel.writeInt(mediaIndex)
        parcel.writeStringList(images)
        // Written inline through its own writeToParcel, with no class-name header, so the
        // constructor must read it with CREATOR.createFromParcel, not readParcelable.
        contactArguments.writeToParcel(parcel, flags)
        // writeParcelable accepts null and readParcelable then returns null, which matches these
        // nullable fields.
        parcel.writeParcelable(iconShareUiModel, flags)
        parcel.writeParcelable(favoriteIconPresentationModel, flags)
        parcel.writeStringList(videoList)
        parcel.writeString(virtualTour)
        // A Boolean is stored as 1 or 0; the constructor treats any non-zero int as true.
        parcel.writeInt(if (isNewConstruction) 1 else 0)
        parcel.writeString(floorPlan)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaGalleryArguments> = object : Parcelable.Creator<MediaGalleryArguments> {
            override fun createFromParcel(parcel: Parcel): MediaGalleryArguments {
                return MediaGalleryArguments(parcel)
            }

            override fun newArray(size: Int): Array<MediaGalleryArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
