/*
 * Carries a set of search filter values as Gson reads them from JSON, one constructor property per
 * key named in its SerializedName annotation. Most values stay as raw strings, including price,
 * surface, coordinate and bounding-box values, so turning them into numbers or ranges is left to
 * whoever reads the object. Only bathrooms and rooms come in as Int, a few flags as Boolean, and
 * the type, periodicity and subtype fields as enum or list types from the shared properties model.
 */
package com.zalsafen.lantevex.deepLink.data.datasource.api.model

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.filter.data.model.ConservationStates

/**
 * Every property is nullable except zoom, and none has a default, so a key missing from the JSON
 * reads as null. Two properties take names that differ from their keys: floorTypes reads floorType
 * and occupancyStatus reads occupancyStatusFilter, so renaming a property must keep the annotation
 * string. The private properties can't be read from outside, yet as data class constructor
 * properties they still take part in equals, hashCode, copy and toString.
 */
data class UrlParametersDto(
    @SerializedName("adSendsText") private val adSendsText: String?,
    @SerializedName("bathrooms") val bathrooms: Int?,
    @SerializedName("conservationStates") val conservationStates: List<ConservationStates>?,
    @SerializedName("disabledClustering") private val disabledClustering: String?,
    @SerializedName("extras") val extras: String?,
    @SerializedName("gridMode") private val gridMode: String?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("locationValue") val locationValue: String?,
    @SerializedName("locations") val locations: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("mapBoundingBox") val mapBoundingBox: String?,
    @SerializedName("paymentPeriodicity") val paymentPeriodicity: PaymentPeriodicity?,
    @SerializedName("priceFrom") val priceFrom: String?,
    @SerializedName("priceTo") val priceTo: String?,
    @SerializedName("propertySubtypeList") val propertySubtypeList: List<PropertySubType>?,
    @SerializedName("propertyType") val propertyType: PropertyType?,
    @SerializedName("purchaseType") val purchaseType: PurchaseDataType?,
    @SerializedName("radio") val radio: String?,
    @SerializedName("rooms") val rooms: Int?,
    @SerializedName("sort") val sort: String?,
    @SerializedName("suggestValuesSelect") private val suggestValuesSelect: String?,
    @SerializedName("surfaceFrom") val surfaceFrom: String?,
    @SerializedName("surfaceTo") val surfaceTo: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("transactionType") val transactionType: TransactionType?,
    @SerializedName("zoom") val zoom: String,
    @SerializedName("zipCode") val zipCode: String?,
    @SerializedName("publicationDate") private val publicationDate: FilterPublicationDate?,
    @SerializedName("hasVideosOrTourVirtual") val hasVideosOrTourVirtual: Boolean?,
    @SerializedName("hasPriceDrop") val hasPriceDrop: Boolean?,
    @SerializedName("isBankFlats") val isBankFlats: Boolean?,
    @SerializedName("hasSubsidies") val hasSubsidies: Boolean?,
    @SerializedName("floorType") val floorTypes: String?,
    @SerializedName("orientations") val orientations: String?,
    @SerializedName("occupancyStatusFilter") val occupancyStatus: String?,
    @SerializedName("rentalDuration") val rentalDuration: String?
)
