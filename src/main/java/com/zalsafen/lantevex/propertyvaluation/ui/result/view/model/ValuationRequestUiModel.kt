/*
 * Holds the answers of a valuation request as strings, string lists and a string map so it can
 * travel inside an Android Parcel. writeToParcel writes every field in one fixed order, and the
 * Parcel constructor, called through CREATOR, reads them back in that same order. The two lists,
 * the location map and the order of those steps must stay matched on both sides.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

import android.os.Parcel
import android.os.Parcelable

data class ValuationRequestUiModel(
    private val address: String,
    val cadastralReference: String,
    val surface: String,
    val floor: String,
    val rooms: String,
    val bathrooms: String,
    val lastRenovation: String,
    val conservationStatus: String,
    val features: List<String>,
    val featuresTracking: List<String>,
    val propertyType: String,
    val userIntention: String,
    val locationLevels: Map<String, String>,
    val qualifyingWhenQuestionsModel: String?,
    val qualifyingWhyQuestionsModel: String?,
    val suggestAddress: String
) : Parcelable {

    /**
     * Reads are positional, so reordering here or in writeToParcel shifts every later value.
     * Fields read with !! throw on null, and only the two qualifying fields may come back null.
     */
    constructor(parcel: Parcel) : this(
        address = parcel.readString()!!,
        cadastralReference = parcel.readString()!!,
        surface = parcel.readString()!!,
        floor = parcel.readString()!!,
        rooms = parcel.readString()!!,
        bathrooms = parcel.readString()!!,
        lastRenovation = parcel.readString()!!,
        conservationStatus = parcel.readString()!!,
        features = parcel.createStringArrayList()!!,
        featuresTracking = parcel.createStringArrayList()!!,
        propertyType = parcel.readString()!!,
        userIntention = parcel.readString()!!,
        locationLevels = mutableMapOf<String, String>().apply {
            // The map arrives as a count and then that many key and value pairs. For example, a
            // count of 2 reads four strings. A null key or value becomes an empty string, and a
            // repeated key keeps its last value.
            repeat(parcel.readInt()) {
                put(
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty()
                )
            }
        },
        qualifyingWhenQuestionsModel = parcel.readString(),
        qualifyingWhyQuestionsModel = parcel.readString(),
        suggestAddress = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(address)
        writeString(cadastralReference)
        writeString(surface)
        writeString(floor)
        writeString(rooms)
        writeString(bathrooms)
        writeString(lastRenovation)
        writeString(conservationStatus)
        writeStringList(features)
        writeStringList(featuresTracking)
        writeString(propertyType)
        writeString(userIntention)
        // The size goes first so the reader knows how many pairs follow.
        writeInt(locationLevels.size)
        locationLevels.entries.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        writeString(qualifyingWhenQuestionsModel)
        writeString(qualifyingWhyQuestionsModel)
        writeString(suggestAddress)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValuationRequestUiModel> {
            override fun createFromParcel(parcel: Parcel): ValuationRequestUiModel = ValuationRequestUiModel(parcel)
            override fun newArray(size: Int): Array<ValuationRequestUiModel?> = arrayOfNulls(size)
        }
    }

}
