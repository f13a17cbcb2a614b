/*
 * Makes an id and a MatchType passable through an Android Parcel by writing both as strings and
 * reading them back in the same order.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.MatchType

data class PushPropertiesDomainModel(
    val id: String,
    val matchTypes: MatchType
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Stores the enum constant's name, and MatchType.valueOf in createFromParcel throws on any
        // name it doesn't know.
        parcel.writeString(matchTypes.name)
    }

    companion object CREATOR : Parcelable.Creator<PushPropertiesDomainModel> {
        /**
         * Reads in write order, id first; a null string fails at the !! instead of producing a
         * model.
         */
        override fun createFromParcel(parcel: Parcel) = PushPropertiesDomainModel(
            parcel.readString()!!,
            MatchType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<PushPropertiesDomainModel?> = arrayOfNulls(size)
    }
}
