/*
 * Holds a property's address groups, its full address line and a map of location levels, and
 * converts them to and from a Parcel. writeToParcel writes each collection as a count followed by
 * its items. createFromParcel reads the fields back in the same order, so the two methods must
 * change together. Each list item is written and read through its own type's parceling.
 */
package com.fenlelia.propertyvaluation.ui.components.model

import android.os.Parcel
import android.os.Parcelable

class PropertyValuationDetailUiModel(
    val propertiesInfoListUiModel: List<CadastralInfoPropertyAddressGroupsUiModel>,
    val fullAddressLine: String,
    val locationLevels: Map<String, String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size comes first so the reader knows how many groups follow; for example, 2 is
        // written, then two groups.
        dest.writeInt(propertiesInfoListUiModel.size)
        propertiesInfoListUiModel.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(fullAddressLine)
        dest.writeInt(locationLevels.size)
        locationLevels.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyValuationDetailUiModel> =
            object : Parcelable.Creator<PropertyValuationDetailUiModel> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): PropertyValuationDetailUiModel =
                    PropertyValuationDetailUiModel(
                        propertiesInfoListUiModel = buildList {
                            // Reads the stored count and calls the element creator that many
                            // times, so a count of 0 gives an empty list.
                            repeat(parcel.readInt()) {
                                add(CadastralInfoPropertyAddressGroupsUiModel.CREATOR.createFromParcel(parcel))
                            }
                        },
                        fullAddressLine = parcel.readString()!!,
                        // Entries are stored as read, without null checks
                        locationLevels = buildMap<String?, String?> {
                            repeat(parcel.readInt()) {
                                // Per entry, the key is read before the value, matching the write
                                // order above.
                                put(parcel.readString(), parcel.readString())
                            }
                        } as Map<String, String>
                    )

                override fun newArray(size: Int) = arrayOfNulls<PropertyValuationDetailUiModel?>(size)
            }
    }
}
