/*
 * Holds one recommended ad as Gson parses it from JSON, with each property bound to the JSON key
 * in its SerializedName annotation. Besides flat fields such as surface, rooms and address parts,
 * the ad nests transaction, location, agency, multimedia, URI and favorite objects, each its own
 * Gson-mapped class.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection instead of calling this constructor, so the non-null types
 * of id, transaction, multimedia and uris are not checked while parsing; a missing key leaves null
 * in them.
 */
data class RecommendationAdDto(
    @SerializedName("id") val id: String,
    @SerializedName("propertyId") val propertyId: String?,
    @SerializedName("promotionId") val promotionId: String?,
    @SerializedName("propertyType") val propertyType: String?,
    @SerializedName("propertySubtype") val propertySubtype: String?,
    @SerializedName("surface") val surface: Int?,
    @SerializedName("rooms") val rooms: Int?,
    @SerializedName("baths") val baths: Int?,
    @SerializedName("zone") val zone: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("streetType") val streetType: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("floor") val floor: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("externalContactUrl") val externalContactUrl: String?,
    @SerializedName("transaction") val transaction: RecommendationTransaction,
    @SerializedName("location") val location: RecommendationLocation?,
    @SerializedName("agency") val agency: RecommendationAgency?,
    @SerializedName("multimedia") val multimedia: List<RecommendationMultimedia>,
    @SerializedName("uris") val uris: List<RecommendationUri>,
    @SerializedName("realEstateAdId") val realEstateAdId: String?,
    @SerializedName("creationDate") val creationDate: String?,
    @SerializedName("favorite") val favorite: RecommendationFavorite?,
)
