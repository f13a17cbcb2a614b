/*
 * Carries a push payload of matched-property groups plus an optional stc string across a Parcel.
 * writeToParcel writes the group count, then each group through its own writeToParcel, then stc.
 * Creator reads these back in exactly that order, so any change to one side must be mirrored in
 * the other.
 */
package com.fenlelia.lantevex.alerts.data.matches.model

import android.os.Parcel
import android.os.Parcelable

data class DemandsPushDataModel(
    val alerts: List<MatchedPropertiesDataModel>,
    val stc: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many groups to read and can presize
        // its list.
        parcel.writeInt(alerts.size)
        alerts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(stc)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandsPushDataModel> = Creator()

        @Deprecated("")
        fun any() = DemandsPushDataModel(
            alerts = emptyList(),
            stc = null,
        )
    }

    class Creator : Parcelable.Creator<DemandsPushDataModel> {
        override fun createFromParcel(parcel: Parcel): DemandsPushDataModel {
            val size = parcel.readInt()
            val alerts = ArrayList<MatchedPropertiesDataModel>(size)
            repeat(size) {
                alerts.add(MatchedPropertiesDataModel.CREATOR.createFromParcel(parcel))
            }
            // stc is read only after every group has been consumed, which matches where
            // writeToParcel puts it.
            return DemandsPushDataModel(alerts, parcel.readString())
        }

        override fun newArray(size: Int): Array<DemandsPushDataModel?> = arrayOfNulls(size)
    }
}
