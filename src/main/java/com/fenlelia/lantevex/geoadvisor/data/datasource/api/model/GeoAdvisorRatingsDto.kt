/*
 * Gson-mapped ratings response holding the per-question ratings plus receivedCount.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class GeoAdvisorRatingsDto(
    @SerializedName("locationRatings")
    val locationRatings: List<LocationRatingDto>,
    @SerializedName("receivedCount")
    val receivedCount: Int,
) {
    /**
     * Rating is a Float here, while the request's Rating sends an Int, so fractional values in the
     * response are kept.
     */
    data class LocationRatingDto(
        @SerializedName("questionId")
        val questionId: String,
        @SerializedName("rating")
        val rating: Float
    )
}
