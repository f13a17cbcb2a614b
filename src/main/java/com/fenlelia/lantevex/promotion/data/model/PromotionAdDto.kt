/*
 * Holds one promotion ad as Gson reads it from JSON, with each property bound to its wire key
 * through SerializedName. Only id and propertyId are typed non-null. Every other field is
 * nullable, so callers must handle an absent key as null. Media entries use MultiMediaDto, and all
 * three lists (multimedia, contracts, features) are nullable and may also contain null elements.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.FavoriteAdDto
import com.zalsafen.lantevex.properties.common.data.api.model.ProductIdDto
import com.zalsafen.lantevex.properties.common.data.api.model.PropertyTrackingDto

/**
 * Two Kotlin names differ from their JSON keys: bathrooms reads "baths" and propertyTrackingDto
 * reads "segmentData". Renaming a property keeps the JSON mapping, but editing an annotation
 * changes which key is read.
 */
data class PromotionAdDto(
    @SerializedName("id") val id: String,
    @SerializedName("propertyId") val propertyId: String,
    @SerializedName("propertyType") val propertyType: String?,
    @SerializedName("propertySubtype") val propertySubtype: String?,
    @SerializedName("surface") val surface: Int?,
    @SerializedName("rooms") val rooms: Int?,
    @SerializedName("baths") val bathrooms: Int?,
    @SerializedName("multimedia") val multimedia: List<MultiMediaDto?>?,
    @SerializedName("price") val price: Int?,
    @SerializedName("priceDescription") val priceDescription: String?,
    @SerializedName("transactionType") val transactionType: String?,
    @SerializedName("favorite") val favorite: FavoriteAdDto?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("segmentData") val propertyTrackingDto: PropertyTrackingDto?,
    @SerializedName("productList") val productList: String?,
    @SerializedName("contracts") val contracts: List<ProductIdDto?>?,
    @SerializedName("externalContactUrl") val externalContactUrl: String?,
    @SerializedName("hasVideo") val hasVideo: Boolean?,
    @SerializedName("hasTourVirtual") val hasTourVirtual: Boolean?,
    @SerializedName("propertyNew") val propertyNew: Boolean?,
    @SerializedName("orientation") val orientation: String?,
    @SerializedName("agencyReference") val agencyReference: String?,
    @SerializedName("features") val features: List<FeatureDto?>?,
    @SerializedName("floorId") val floorId: Int?
)
