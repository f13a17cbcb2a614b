package com.fenlelia.messaging.core.common.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Entity that contains extra tracking data.
 */
data class ExtraTrackingData(val map: Map<String, String>) : Parcelable {

    // Written by hand (not @Parcelize) so that the events that carry it can read it through
    // ExtraTrackingData.CREATOR: the size, then each key and value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(map.size)
        map.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExtraTrackingData> {
        override fun createFromParcel(parcel: Parcel): ExtraTrackingData =
            ExtraTrackingData((0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! })

        override fun newArray(size: Int): Array<ExtraTrackingData?> = arrayOfNulls(size)
    }
}
