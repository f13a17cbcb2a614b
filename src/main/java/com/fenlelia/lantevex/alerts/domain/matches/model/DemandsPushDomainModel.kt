/*
 * Carries a saved-search id, an integer transaction type id, an optional stc value and a list of
 * push property models through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, with the list stored as a count followed by each
 * item's own parcel form.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

import android.os.Parcel
import android.os.Parcelable

data class DemandsPushDomainModel(
    val savedSearchId: String,
    val transactionTypeId: Int,
    val stc: String?,
    val properties: List<PushPropertiesDomainModel>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandsPushDomainModel> = object : Parcelable.Creator<DemandsPushDomainModel> {

            override fun createFromParcel(parcel: Parcel): DemandsPushDomainModel {
                // A null string at this position throws NullPointerException, since savedSearchId
                // is non-null.
                val savedSearchId = parcel.readString()!!
                val transactionTypeId = parcel.readInt()
                val stc = parcel.readString()
                val properties = mutableListOf<PushPropertiesDomainModel>().apply {
                    // The count written by writeToParcel sets how many nested items are read; a
                    // count of 0 gives an empty list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        PushPropertiesDomainModel.CREATOR.createFromParcel(parcel).also {
                            add(it)
                        }
                    }
                }

                return DemandsPushDomainModel(
                    savedSearchId,
                    transactionTypeId,
                    stc,
                    properties
                )
            }

            override fun newArray(size: Int): Array<DemandsPushDomainModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(savedSearchId)
            writeInt(transactionTypeId)
            writeString(stc)
            writeInt(properties.size)
            properties.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
