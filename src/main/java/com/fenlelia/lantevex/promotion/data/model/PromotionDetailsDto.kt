/*
 * Describes the promotion details payload that Gson deserializes, each property bound to the JSON
 * key named in @SerializedName.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only phone, finalized and name are declared nullable, so callers must handle their absence.
 */
data class PromotionDetailsDto(
    @SerializedName("id") val id: String,
    @SerializedName("ads") val ads: List<PromotionAdDto>,
    @SerializedName("phone") val phone: String?,
    @SerializedName("finalized") val finalized: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("location") val location: LocationDto,
    @SerializedName("agency") val agency: AgencyDto
)
