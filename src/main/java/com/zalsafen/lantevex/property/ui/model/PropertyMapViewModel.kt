/*
 * Bundles the data a property map screen shows and parcels it field by field. The coordinate goes
 * through Java serialization, the contact bar as a nested Parcelable, and both enums by name.
 * createFromParcel reads in exactly the order writeToParcel writes, so adding or reordering a
 * field means changing both.
 */
package com.zalsafen.lantevex.property.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

data class PropertyMapViewModel(

    val coordinate: CoordinateViewModel,
    val contactBar: ContactBarPresentationModel,
    val addressTag: AddressTag,
    val showPoi: ShowPoi,
    val combinedLocations: String,
    val isNewConstruction: Boolean,
    val serviceTabSelected: Int = 0,

    ) : Parcelable {

    enum class AddressTag {
        ExactAddress,
        ApproximateAddress,
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyMapViewModel> =
            object : Parcelable.Creator<PropertyMapViewModel> {

                override fun createFromParcel(parcel: Parcel): PropertyMapViewModel {

                    // A null string or contact bar throws through the non-null assertions, and a
                    // name that matches no enum constant makes valueOf throw
                    // IllegalArgumentException.
                    return PropertyMapViewModel(
                        parcel.readSerializable() as CoordinateViewModel,
                        parcel.readParcelable<ContactBarPresentationModel>(
                            PropertyMapViewModel::class.java.classLoader
                        )!!,
                        AddressTag.valueOf(parcel.readString()!!),
                        ShowPoi.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PropertyMapViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(coordinate)
        dest.writeParcelable(contactBar, flags)
        // Names are written so that createFromParcel can rebuild each enum with valueOf.
        dest.writeString(addressTag.name)
        dest.writeString(showPoi.name)
        dest.writeString(combinedLocations)
        // The flag is written as 1 or 0, and any non-zero int is read back as true.
        dest.writeInt(if (isNewConstruction) 1 else 0)
        dest.writeInt(serviceTabSelected)
    }

}
