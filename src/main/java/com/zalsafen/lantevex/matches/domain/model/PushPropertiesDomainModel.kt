/*
 * Makes a property id and its single match type Parcelable as two strings: the id, then the enum
 * name. createFromParcel reads them in that order and rebuilds the enum with valueOf.
 */
package com.zalsafen.lantevex.matches.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalsafen.lantevex.base.domain.enums.MatchType

data class PushPropertiesDomainModel(
    val id: String,
    val matchTypes: MatchType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushPropertiesDomainModel> = object :
            Parcelable.Creator<PushPropertiesDomainModel> {
            override fun createFromParcel(parcel: Parcel): PushPropertiesDomainModel =
                PushPropertiesDomainModel(
                    parcel.readString()!!,
                    MatchType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<PushPropertiesDomainModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(matchTypes.name)
    }
}
