/*
 * Holds a saved-search filter as Gson reads it from or writes it to JSON, with each property bound
 * to the JSON key named in its SerializedName annotation. Range criteria come in From/To pairs,
 * and shape areas nest as lists of ShapeAreaDto points.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.filter.data.model.ConservationStates
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertySubType

/**
 * Nullable properties stay null when their key is absent. Two property names differ from their
 * JSON keys: floorTypes reads floorType, and shapeAreaDto reads shapeArea.
 */
data class SavedSearchFilterDto(
    @SerializedName("conservationStates")
    val conservationStates: List<ConservationStates>?,
    @SerializedName("extras")
    val extras: List<Int>?,
    @SerializedName("latitude")
    val latitude: Number,
    @SerializedName("locations")
    val locations: LocationDto?,
    @SerializedName("longitude")
    val longitude: Number,
    @SerializedName("nBathroomsFrom")
    val nBathroomsFrom: Int?,
    @SerializedName("nBathroomsTo")
    val nBathroomsTo: Int?,
    @SerializedName("nRoomsFrom")
    val nRoomsFrom: Int?,
    @SerializedName("nRoomsTo")
    val nRoomsTo: Int?,
    @SerializedName("priceFrom")
    val priceFrom: Number?,
    @SerializedName("priceTo")
    val priceTo: Number?,
    @SerializedName("propertySubtypes")
    val propertySubtypes: List<PropertySubType>?,
    @SerializedName("propertyType")
    val propertyType: String?,
    @SerializedName("purchaseType")
    val purchaseType: String?,
    @SerializedName("radius")
    val radius: Number?,
    @SerializedName("rawData")
    private val rawData: String?,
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
    val shapeAreaDto: List<ShapeAreaDto>?
) {
    // Empty, but it gives a Companion receiver, so extension functions such as factories can be
    // declared on the type.
    companion object
}
