/*
 * Holds one saved search's matches. Gson fills the nullable backing fields by their SerializedName
 * keys, and the public getters turn null into "", 0 or an empty list. The Parcel form keeps the
 * nulls: each nullable number or list is preceded by a presence flag, and strings go through
 * writeString/readString, which accept null.
 */
package com.fenlelia.lantevex.alerts.data.matches.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchedPropertiesDataModel(
    @SerializedName("savedSearchId")
    private val _savedSearchId: String?,

    @SerializedName("transactionTypeId")
    private val _transactionTypeId: Int?,

    @SerializedName("matches")
    private val _matches: List<MatchedPropertyDataModel>?,
) : Parcelable {

    val savedSearchId: String
        get() = _savedSearchId ?: ""

    val transactionTypeId: Int
        get() = _transactionTypeId ?: 0

    val matches: List<MatchedPropertyDataModel>
        get() = _matches ?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_savedSearchId)
        // A nullable Int is written as flag 1 followed by the value, or as a single 0. For
        // example, 7 writes 1,7 and null writes 0.
        _transactionTypeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // A null list writes 0, while an empty list writes 1,0. A null list therefore comes back
        // as null rather than empty, even though the getter shows both the same way.
        _matches?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { propertyModel -> propertyModel.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchedPropertiesDataModel> = Creator()

        /**
         * A plain substring test against the Kotlin property names, which equal the SerializedName
         * keys here. A name found anywhere in the text counts, not only as a JSON key.
         */
        fun allFieldsContained(
            message: String,
        ) = message.contains(MatchedPropertiesDataModel::savedSearchId.name) &&
                message.contains(MatchedPropertiesDataModel::transactionTypeId.name) &&
                message.contains(MatchedPropertiesDataModel::matches.name)

        fun any() = MatchedPropertiesDataModel(
            _savedSearchId = null,
            _transactionTypeId = null,
            _matches = null,
        )
    }

    class Creator : Parcelable.Creator<MatchedPropertiesDataModel> {
        override fun createFromParcel(parcel: Parcel): MatchedPropertiesDataModel {
            val savedSearchId = parcel.readString()
            // The flag is read first, and the value is read only when the flag is non-zero. This
            // mirrors writeToParcel.
            val transactionTypeId = if (parcel.readInt() == 0) null else parcel.readInt()
            var matches: ArrayList<MatchedPropertyDataModel>? = null
            // A zero flag leaves matches null and reads no size, so the next object in the Parcel
            // starts right here.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                matches = ArrayList(size)
                repeat(size) {
                    matches.add(MatchedPropertyDataModel.CREATOR.createFromParcel(parcel))
                }
            }
            return MatchedPropertiesDataModel(savedSearchId, transactionTypeId, matches)
        }

        override fun newArray(size: Int): Array<MatchedPropertiesDataModel?> = arrayOfNulls(size)
    }
}
