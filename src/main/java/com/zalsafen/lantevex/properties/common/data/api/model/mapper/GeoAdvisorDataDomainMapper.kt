/*
 * Builds the domain ratings model from a ratings DTO, turning each location rating into a question
 * id and rating pair and keeping the received count. The result is returned only when the flag is
 * true, so a null DTO or a false or null flag gives null.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.GeoAdvisorRatingsDto
import com.zalsafen.lantevex.properties.common.domain.model.GeoAdvisorRatingModel
import com.zalsafen.lantevex.properties.common.domain.model.GeoAdvisorRatingsDomainModel

class GeoAdvisorDataDomainMapper {
    fun map(
        hasGeoAdvisor: Boolean?,
        dto: GeoAdvisorRatingsDto?
    ): GeoAdvisorRatingsDomainModel? {
        return if (dto != null) {
            val geoAdvisorRatingsDomainModel =
                GeoAdvisorRatingsDomainModel(
                    ratings = dto.locationRatings.map { map(it) },
                    receivedCount = dto.receivedCount
                )

            // Comparing with true treats a null flag like false, so the model built above is
            // dropped unless the flag is explicitly set.
            if (hasGeoAdvisor == true) {
                geoAdvisorRatingsDomainModel
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Used by the list mapping above for each entry of locationRatings, so ratings keep the DTO
     * order.
     */
    fun map(location: GeoAdvisorRatingsDto.LocationRatingDto): GeoAdvisorRatingModel =
        GeoAdvisorRatingModel(
            questionId = location.questionId,
            rating = location.rating
        )
}
