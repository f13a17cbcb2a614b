/*
 * Parcelable list of matched properties together with their transaction type. The properties are
 * written as a count followed by each item, and the transaction type's name is written last.
 */
package com.zalsafen.lantevex.navigation.demands.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

data class DemandMatchedListPush(
    val properties: List<DemandMatchedPropertiesPush>,
    val transactionType: TransactionType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many items to read back.
        dest.writeInt(properties.size)
        properties.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(transactionType.name)
    }

    companion object CREATOR : Parcelable.Creator<DemandMatchedListPush> {
        override fun createFromParcel(parcel: Parcel): DemandMatchedListPush =
            DemandMatchedListPush(
                properties = List(parcel.readInt()) {
                    DemandMatchedPropertiesPush.CREATOR.createFromParcel(parcel)
                },
                transactionType = TransactionType.valueOf(checkNotNull(parcel.readString()))
            )

        override fun newArray(size: Int): Array<DemandMatchedListPush?> = arrayOfNulls(size)
    }
}
