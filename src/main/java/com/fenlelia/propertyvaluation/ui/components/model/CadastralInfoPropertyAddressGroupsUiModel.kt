/*
 * Groups the cadastral properties found at one address line and parcels them as a unit. The list
 * is written as its size followed by each item's fields, so reading must take the count first and
 * then exactly that many items.
 */
package com.fenlelia.propertyvaluation.ui.components.model

import android.os.Parcel
import android.os.Parcelable

class CadastralInfoPropertyAddressGroupsUiModel(
    val addressLine: String,
    val cadastralInfoPropertiesUiModel: List<CadastralInfoPropertiesUiModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(addressLine)
            writeInt(cadastralInfoPropertiesUiModel.size)
            cadastralInfoPropertiesUiModel.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CadastralInfoPropertyAddressGroupsUiModel> {
        override fun createFromParcel(parcel: Parcel): CadastralInfoPropertyAddressGroupsUiModel {
            return parcel.run {
                CadastralInfoPropertyAddressGroupsUiModel(
                    readString()!!,
                    mutableListOf<CadastralInfoPropertiesUiModel>().apply {
                        // readInt runs once, before the loop starts, so a count of zero gives an
                        // empty list.
                        repeat(readInt()) {
                            add(CadastralInfoPropertiesUiModel.createFromParcel(parcel))
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<CadastralInfoPropertyAddressGroupsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
