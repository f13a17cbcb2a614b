/*
 * Holds a demand with its match counts, editability, filter and alert frequency, and writes it to
 * and reads it from an Android Parcel. A Parcel is read back in sequence with no field names, so
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.zalsafen.lantevex.demands.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency

data class DemandDomainModel(
        val id: String = "",
        private val unseenMatches: Int = 0,
        private val seenMatches: Int = 0,
        val lastMatches: Int = 0,
        val isEditable: Boolean = true,
        val filter: DemandsFilterDomainModel = DemandsFilterDomainModel.any(),
        val frequency: AlertFrequency = AlertFrequency.Immediate): Parcelable{

    /**
     * Fields are written in constructor order so that Creator can pass the reads positionally; a
     * new field must go in the same position in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(unseenMatches)
        out.writeInt(seenMatches)
        out.writeInt(lastMatches)
        out.writeInt(if (isEditable) 1 else 0)
        filter.writeToParcel(out, flags)
        frequency.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DemandDomainModel> {
        override fun createFromParcel(parcel: Parcel): DemandDomainModel {
            return DemandDomainModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    DemandsFilterDomainModel.CREATOR.createFromParcel(parcel),
                    AlertFrequency.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DemandDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DemandDomainModel> = Creator()
    }
}
