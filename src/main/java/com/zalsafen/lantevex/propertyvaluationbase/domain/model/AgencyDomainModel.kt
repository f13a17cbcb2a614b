/*
 * Holds an agency's logo, name, id and a private payment value, and implements Parcelable by hand
 * so it can be written to a Parcel and rebuilt from one.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AgencyDomainModel(
    val logo: String?,
    val name: String,
    val id: String,
    private val payment: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel, because a Parcel holds no field
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(payment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgencyDomainModel> = object : Parcelable.Creator<AgencyDomainModel> {
            override fun createFromParcel(parcel: Parcel): AgencyDomainModel {
                return AgencyDomainModel(
                    logo = parcel.readString(),
                    name = parcel.readString()!!,
                    id = parcel.readString()!!,
                    payment = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AgencyDomainModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
