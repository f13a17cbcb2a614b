/*
 * Carries a push payload of a nullable saved search id, a transaction type and a list of property
 * entries, and makes it Parcelable by hand. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * The list is stored as a count followed by each entry's fields inline, delegated to
 * PushPropertiesDomainModel.
 */
package com.zalsafen.lantevex.matches.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

data class PushContentDomainModel(
    private val savedSearchId: String?,
    val transactionType: TransactionType,
    val properties: List<PushPropertiesDomainModel>
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PushContentDomainModel> = object :
            Parcelable.Creator<PushContentDomainModel> {
            override fun createFromParcel(parcel: Parcel): PushContentDomainModel {
                return PushContentDomainModel(
                    parcel.readString(),
                    TransactionType.valueOf(parcel.readString()!!),
                    createListFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PushContentDomainModel?> {
                return arrayOfNulls(size)
            }

            private fun createListFromParcel(parcel: Parcel): List<PushPropertiesDomainModel> {
                val size = parcel.readInt()
                val result = ArrayList<PushPropertiesDomainModel>(size)
                for (i in 0 until size) {
                    result.add(
                        PushPropertiesDomainModel.CREATOR.createFromParcel(parcel)
                    )
                }
                return result
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(savedSearchId)
        parcel.writeString(this.transactionType.name)
        // The count comes first so createListFromParcel knows how many entries to read; two
        // entries give 2, id, type, id, type.
        parcel.writeInt(properties.size)
        for (index in properties.indices) {
            this.properties[index].writeToParcel(parcel, flags)
        }
    }
}
