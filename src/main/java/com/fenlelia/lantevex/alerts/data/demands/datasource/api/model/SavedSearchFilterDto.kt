/*
 * Holds one saved search filter as JSON, with Gson's SerializedName tying each property to its
 * wire key. Latitude and longitude are the only non-nullable values, so any other criterion, from
 * price and room ranges to subtypes and shape points, may be absent. Most keys match their
 * property names, but floorType is read into floorTypes and shapeArea into shapeAreaDto.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.filter.data.model.ConservationStates

/**
 * Each range is a From/To pair of nullable Int, so either bound can be missing on its own.
 */
data class SavedSearchFilterDto(
    @SerializedName("conservationStates")
    val conservationStates: List<ConservationStates>?,
    @SerializedName("extras")
    val extras: List<Int>?,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("locations")
    val locations: LocationDto?,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("nBathroomsFrom")
    val nBathroomsFrom: Int?,
    @SerializedName("nBathroomsTo")
    val nBathroomsTo: Int?,
    @SerializedName("nRoomsFrom")
    val nRoomsFrom: Int?,
    @SerializedName("nRoomsTo")
    val nRoomsTo: Int?,
    @SerializedName("priceFrom")
    val priceFrom: Int?,
    @SerializedName("priceTo")
    val priceTo: Int?,
    @SerializedName("propertySubtypes")
    val propertySubtypes: List<PropertySubType>?,
    @SerializedName("propertyType")
    val propertyType: String?,
    @SerializedName("purchaseType")
    val purchaseType: String?,
    @SerializedName("radius")
    val radius: Double?,
    @SerializedName("rawData")
    val rawData: String?,
    @SerializedName("surfaceFrom")
    val surfaceFrom: Int?,
    @SerializedName("surfaceTo")
    val surfaceTo: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("transactionType")
    val transactionType: String?,
    @SerializedName("customAdOptions")
    val customAdOptions: List<Int>?,
    @SerializedName("floorType")
    val floorTypes: List<Int>?,
    @SerializedName("shapeArea")
    val shapeAreaDto: List<ShapeAreaDto>?,
    @SerializedName("occupancyStatus")
    val occupancyStatus: List<String>?,
    @SerializedName("rentalDuration")
    val rentalDuration: List<String>?
) {

    companion object {

        /**
         * Fills all 25 constructor slots by position: slots three and five set latitude and
         * longitude to 1.1, and every other slot gets null.
         */
        fun any(): SavedSearchFilterDto {
            return SavedSearchFilterDto(
                null, null, 1.1,
                null, 1.1, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null
            )
        }
    }
}
