/*
 * Pairs an id with a selected flag and implements Parcelable by hand, writing the flag and then
 * the id.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AgencyMandateDomainModel(
    val selected: Boolean,
    val id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel is written here without a boolean field, so true goes in as 1 and false as 0.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgencyMandateDomainModel> = object : Parcelable.Creator<AgencyMandateDomainModel> {
            override fun createFromParcel(parcel: Parcel): AgencyMandateDomainModel {
                return AgencyMandateDomainModel(
                    selected = parcel.readInt() != 0,
                    id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AgencyMandateDomainModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
