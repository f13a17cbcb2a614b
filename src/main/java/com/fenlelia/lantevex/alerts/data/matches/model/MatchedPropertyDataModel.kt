/*
 * Holds one matched property. Gson fills the nullable fields by their SerializedName keys, and the
 * getters default null to 0 or "". The Parcel form writes a presence flag and value for
 * propertyId, then matchType, then matchedAt, and Creator reads them in that same order.
 */
package com.fenlelia.lantevex.alerts.data.matches.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchedPropertyDataModel(
    @SerializedName("propertyId")
    private val _propertyId: Int?,

    @SerializedName("matchType")
    private val _matchType: String?,

    @SerializedName("matchedAt")
    private val _matchedAt: String?,
) : Parcelable {

    val propertyId: Int
        get() = _propertyId ?: 0
    val matchType: String
        get() = _matchType ?: ""
    val matchedAt: String
        get() = _matchedAt ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, 42 writes 1,42 and null writes 0. After a round trip, null and 0 differ
        // only inside the object; propertyId reports 0 for both.
        _propertyId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(_matchType)
        parcel.writeString(_matchedAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchedPropertyDataModel> = Creator()

        fun any() = MatchedPropertyDataModel(
            _propertyId = null,
            _matchType = null,
            _matchedAt = null,
        )
    }

    class Creator : Parcelable.Creator<MatchedPropertyDataModel> {
        /**
         * Kotlin evaluates constructor arguments left to right. The flag and id are therefore read
         * before the two strings, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): MatchedPropertyDataModel =
            MatchedPropertyDataModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<MatchedPropertyDataModel?> = arrayOfNulls(size)
    }
}
