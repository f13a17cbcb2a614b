/*
 * Gson model for a location's per-question ratings together with the total number received.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class GeoAdvisorRatingsDto(
        @SerializedName("locationRatings")
        val locationRatings: List<LocationRatingDto>,
        @SerializedName("receivedCount")
        val receivedCount: Int
) {

    /**
     * Kept empty so other code can add extension functions here.
     */
    companion object;

    /**
     * One rating, keyed by its question id.
     */
    data class LocationRatingDto(
            @SerializedName("questionId")
            val questionId: String,
            @SerializedName("rating")
            val rating: Float
    )
}
