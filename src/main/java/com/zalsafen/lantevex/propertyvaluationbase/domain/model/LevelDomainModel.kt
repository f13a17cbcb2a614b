/*
 * Carries a location level's code and name through an Android Parcel as two strings, code first,
 * and reads them back in that order. Both fields are non-null, so the reader's !! holds for
 * parcels this class wrote.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LevelDomainModel(
    val code: String,
    val name: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LevelDomainModel> {
        override fun createFromParcel(parcel: Parcel) = LevelDomainModel(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LevelDomainModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }
}
