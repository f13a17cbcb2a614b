/*
 * Describes the agency attached to a recommended ad, mapped from JSON by Gson; every field,
 * including the urls list, is nullable, so absent keys stay null.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationAgency(
    @SerializedName("id") val id: String?,
    @SerializedName("publisherId") val publisherId: String?,
    @SerializedName("wasId") val wasId: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("web") val web: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("alias") val alias: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("urls") val urls: List<RecommendationAgencyUrl>?,
)
