/*
 * Holds one alert demand: match counters, an editable flag, filter, frequency, hash id, channels
 * and an optional title, all defaulted so the empty constructor gives a blank demand. Parceling is
 * hand-written: writeToParcel emits the fields in declaration order and CREATOR reads them back in
 * that same order, handing the filter and frequency to their own parcel code. Any field added or
 * moved must change both sides together.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency

data class DemandDomainModel(

    val id: String = "",
    val unseenMatches: Int = 0,
    val seenMatches: Int = 0,
    val lastMatches: Int = 0,
    val isEditable: Boolean = true,
    val filter: DemandsFilterDomainModel = DemandsFilterDomainModel.any(),

    val frequency: AlertFrequency = AlertFrequency.Immediate,
    val hashId: String = "",
    val channels: List<AlertChannel> = listOf(),
    val customTitle: String? = ""
) : Parcelable {
    companion object {
        @Deprecated("Use DemandDomainModel() instead")
        fun any() = DemandDomainModel()

        @JvmField
        val CREATOR = object : Parcelable.Creator<DemandDomainModel> {
            override fun createFromParcel(parcel: Parcel) =
                DemandDomainModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    DemandsFilterDomainModel.CREATOR.createFromParcel(parcel),
                    parcelableCreator<AlertFrequency>().createFromParcel(parcel),
                    parcel.readString()!!,
                    ArrayList<AlertChannel>().apply {
                        // The count is read once, before the loop; two channels arrive as 2
                        // followed by two names.
                        for (i in 0 until parcel.readInt()) {
                            // valueOf throws if a name has no matching AlertChannel constant.
                            add(AlertChannel.valueOf(parcel.readString()!!))
                        }
                    },
                    parcel.readString()
                )


            override fun newArray(size: Int) = arrayOfNulls<DemandDomainModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(unseenMatches)
        dest.writeInt(seenMatches)
        dest.writeInt(lastMatches)
        // Booleans travel as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isEditable) 1 else 0)
        filter.writeToParcel(dest, flags)
        frequency.writeToParcel(dest, flags)
        dest.writeString(hashId)
        dest.writeInt(channels.size)
        channels.forEach {
            dest.writeString(it.name)
        }
        // Written last and read without a non-null assertion, so a null title survives the round
        // trip.
        dest.writeString(customTitle)
    }
}
