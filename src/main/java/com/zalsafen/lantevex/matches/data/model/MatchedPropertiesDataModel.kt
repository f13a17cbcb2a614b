/*
 * Holds one saved search's alerts as parsed from JSON or carried in a parcel. The raw fields stay
 * nullable so that missing JSON keys are kept as null. The public getters substitute an empty
 * string, 0 or an empty list for those nulls. In a parcel, a 0/1 flag before the transaction type
 * and the match list keeps null apart from a real value.
 */
package com.zalsafen.lantevex.matches.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchedPropertiesDataModel(
    @SerializedName("savedSearchId") private val _savedSearchId: String?,
    @SerializedName("transactionTypeId") private val _transactionTypeId: Int?,
    @SerializedName("matches") private val _matches: List<MatchedPropertyDataModel>?
) : Parcelable {

    val savedSearchId get(): String = _savedSearchId ?: ""

    val transactionTypeId get(): Int = _transactionTypeId ?: 0

    val matches get(): List<MatchedPropertyDataModel> = _matches ?: emptyList()

    companion object{
        // Plain substring test on the raw message. For example, {"savedSearchId":"a"} fails
        // because the other two names are absent. Matching text inside values counts as well.
        fun allFieldsContained(message : String): Boolean {
        return message.contains("savedSearchId") &&
                message.contains("transactionTypeId") &&
                message.contains("matches")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MatchedPropertiesDataModel> =
            object : Parcelable.Creator<MatchedPropertiesDataModel> {

                override fun createFromParcel(parcel: Parcel): MatchedPropertiesDataModel {
                    return MatchedPropertiesDataModel(parcel)
                }

                override fun newArray(size: Int): Array<MatchedPropertiesDataModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_savedSearchId)
        // Flag 0 marks null, while flag 1 is followed by the value, so a real 0 stays distinct
        // from a missing type.
        if (_transactionTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_transactionTypeId)
        }
        if (_matches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many matches to read
            // back.
            parcel.writeInt(_matches.size)
            for (tmpMatches in _matches) {
                tmpMatches.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Reads in write order: the id, then flag and type, then flag, size and that many matches.
     */
    private constructor(parcel: Parcel) : this(
        _savedSearchId = parcel.readString(),
        _transactionTypeId = parcel.readInt().let {
            // Example: the ints 1, 3 read back as 3, while a single 0 reads back as null and no
            // further int is consumed.
            if (it == 0) null
            else parcel.readInt()
        },
        _matches = parcel.run {
            if (readInt() != 0) {
                val __tmpMatches_size = readInt()
                val __tmpMatches = ArrayList<MatchedPropertyDataModel>(__tmpMatches_size)
                (0 until __tmpMatches_size).mapTo(__tmpMatches) {
                    MatchedPropertyDataModel.CREATOR.createFromParcel(this)
                }
                __tmpMatches
            } else {
                null
            }
        }
    )

}
