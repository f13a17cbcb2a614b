/*
 * Wraps a list of duplicate-ad arguments so it can travel in a Parcel. writeToParcel writes the
 * list size and then each element's own data, and CREATOR.createFromParcel reads the count back
 * and rebuilds each element in the same order. Equality and hash depend only on the list contents.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

class DuplicateAdsArgumentsModel constructor(
    val duplicates: List<DuplicateAdArgumentsModel>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DuplicateAdsArgumentsModel> {
        override fun createFromParcel(parcel: Parcel): DuplicateAdsArgumentsModel =
            with(parcel) {
                // This is the count that writeToParcel writes first; it must be read before any
                // element, or every later field is misread.
                val propertiesSize = readInt()
                val duplicates = ArrayList<DuplicateAdArgumentsModel>(propertiesSize)

                for (i in 0 until propertiesSize) {
                    // Each element reads its own bytes from the shared parcel, so the elements
                    // come back in write order.
                    duplicates.add(DuplicateAdArgumentsModel.CREATOR.createFromParcel(this))
                }

                DuplicateAdsArgumentsModel(duplicates)
            }

        override fun newArray(size: Int): Array<DuplicateAdsArgumentsModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DuplicateAdsArgumentsModel) return false

        if (duplicates != other.duplicates) return false

        return true
    }

    override fun hashCode(): Int {
        return duplicates.hashCode()
    }

    override fun toString(): String {
        return "DuplicateAdsArgumentsModel(duplicates=$duplicates)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(duplicates.size)
            duplicates.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }
}
