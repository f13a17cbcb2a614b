/*
 * Holds one property listing from a search response as Gson reads it from JSON. Each constructor
 * property is bound to its JSON key by @SerializedName, so a Kotlin property can be renamed
 * without changing which key fills it. Most properties are nullable, so an absent key comes
 * through as null rather than failing. Nested parts such as media, floor, tracking, favorite ad,
 * lead, contracts, promotion, dynamic features and agency are read into their own DTO types.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Some keys differ from the property names: "propertyNew" fills isNovelty, "segmentData" fills
 * propertyTrackingDto and "favorite" fills isFavorite. Several values that read like flags or
 * lists, such as isDevelopment, productList and extraList, are typed as String and are kept
 * exactly as the JSON gives them. Only showPoi and isProSellHouse are declared non-null.
 * isFavorite is private, so code outside this class cannot read it directly.
 */
data class SearcherPropertyDto(
    @SerializedName("bathrooms")
    val bathrooms: Int?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("isDevelopment")
    val isDevelopment: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("listDate")
    val listDate: String?,
    @SerializedName("locationDescription")
    val locationDescription: String?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("mediaList")
    val mediaList: List<MediaDto>?,
    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("priceDescription")
    val priceDescription: String?,
    @SerializedName("productList")
    val productList: String?,
    @SerializedName("promotionId")
    val promotionId: String?,
    @SerializedName("propertyId")
    val propertyId: String?,
    @SerializedName("propertyNew")
    val isNovelty: Boolean?,
    @SerializedName("propertyType")
    val propertyType: String?,
    @SerializedName("rooms")
    val rooms: Int?,
    @SerializedName("showPoi")
    val showPoi: ShowPoiType,
    @SerializedName("subTitleDescription")
    val subTitleDescription: String?,
    @SerializedName("surface")
    val surface: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("transactionType")
    val transactionType: String?,
    @SerializedName("titleDescription")
    val titleDescription: String?,
    @SerializedName("propertyFloor")
    val propertyFloor: PropertyFloorDto?,
    @SerializedName("isProSellHouse")
    val isProSellHouse: Boolean,
    @SerializedName("isProfessional")
    val isProfessional: Boolean?,
    @SerializedName("extraList")
    val extraList: String?,
    @SerializedName("externalContactUrl")
    val externalContactUrl: String?,
    @SerializedName("propertySubtype")
    val propertySubtype: String?,
    @SerializedName("segmentData")
    val propertyTrackingDto: PropertyTrackingDto?,
    @SerializedName("hasTourVirtual")
    val hasTourVirtual: Boolean?,
    @SerializedName("hasVideo")
    val hasVideo: Boolean?,
    @SerializedName("diffPrice")
    val diffPrice: String?,
    @SerializedName("favorite")
    private val isFavorite: Boolean?,
    @SerializedName("favoriteAd")
    val favoriteAd: FavoriteAdDto?,
    @SerializedName("lead")
    val lead: LeadDto?,
    @SerializedName("hasOnlineGuidedTour")
    val hasOnlineGuidedTour: Boolean?,
    @SerializedName("addressLine")
    val addressLine: String?,
    @SerializedName("agencyName")
    val agencyName: String?,
    @SerializedName("agencyLogoUrl")
    val agencyLogoUrl: String?,
    @SerializedName("urlMarketplace")
    val urlMarketplace: String?,
    @SerializedName("contracts")
    val contracts: List<ProductIdDto>?,
    @SerializedName("promotionDetails")
    val promotionDetails: PromotionDetailsDto?,
    @SerializedName("comments")
    val comments: String?,
    @SerializedName("dateDescription")
    val dateDescription: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("photoLarge")
    val photoLarge: String?,
    @SerializedName("photoMedium")
    val photoMedium: String?,
    @SerializedName("hasDescriptionPlan")
    val hasDescriptionPlan: Boolean?,
    @SerializedName("orientation")
    val orientation: String?,
    @SerializedName("dynamicFeatures")
    val dynamicFeatures: List<DynamicFeatureDto>?,
    @SerializedName("agency")
    val agency: SearchAgencyDto?
) {
    // The empty companion object gives other code a receiver for extension functions called as
    // SearcherPropertyDto.name(...).
    companion object
}
