/*
 * Carries an optional saved-search id, a transaction type and a list of push property models
 * through an Android Parcel. The enum is stored as its name string and the list as a count
 * followed by each item's own parcel form. writeToParcel and createFromParcel must therefore keep
 * the same field order.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

data class PushContentDomainModel(
    val savedSearchId: String?,
    val transactionType: TransactionType,
    val properties: List<PushPropertiesDomainModel>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushContentDomainModel> =
            object : Parcelable.Creator<PushContentDomainModel> {

                override fun createFromParcel(parcel: Parcel): PushContentDomainModel {
                    val savedSearchId = parcel.readString()
                    // The enum is rebuilt from its name, so a name with no matching constant
                    // throws IllegalArgumentException and a null string throws
                    // NullPointerException.
                    val transactionType = TransactionType.valueOf(parcel.readString()!!)
                    val properties = mutableListOf<PushPropertiesDomainModel>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            PushPropertiesDomainModel.CREATOR.createFromParcel(parcel).also {
                                add(it)
                            }
                        }
                    }

                    return PushContentDomainModel(
                        savedSearchId,
                        transactionType,
                        properties
                    )
                }

                override fun newArray(size: Int): Array<PushContentDomainModel?> {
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
            writeString(transactionType.name)
            // Writing the size first tells createFromParcel how many nested items to read.
            writeInt(properties.size)
            properties.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
