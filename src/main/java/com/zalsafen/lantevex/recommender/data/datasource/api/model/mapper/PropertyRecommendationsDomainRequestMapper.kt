/*
 * Converts a domain recommendations request into the API request model. The property key goes
 * through the key mapper, and the page name, page, page size and sort are copied unchanged. The
 * user id comes from the sealed request subtype, so the request model always gets a string and
 * never a null.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PropertyKeyDomainDtoMapper
import com.zalsafen.lantevex.recommender.data.datasource.api.model.PropertyRecommendationsRequestModel
import com.zalsafen.lantevex.recommender.domain.model.PropertyRecommendationsRequestDomainModel

class PropertyRecommendationsDomainRequestMapper(private val propertyKeyDomainDtoMapper: PropertyKeyDomainDtoMapper) {

    fun map(propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel): PropertyRecommendationsRequestModel {
        return PropertyRecommendationsRequestModel(
            propertyKeyDto = propertyKeyDomainDtoMapper.map(propertyRecommendationsRequest.propertyKey),
            userId = getUserId(propertyRecommendationsRequest),
            pageName = propertyRecommendationsRequest.pageName,
            page = propertyRecommendationsRequest.page,
            pageSize = propertyRecommendationsRequest.pageSize,
            sort = propertyRecommendationsRequest.sort
        )
    }

    /**
     * The when covers both subclasses, so a new subtype will not compile until it is handled here.
     * A guest maps to an empty string, and a UserLogged whose id is "42" maps to "42".
     */
    private fun getUserId(propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel): String {
        return when (propertyRecommendationsRequest) {
            is PropertyRecommendationsRequestDomainModel.UserGuest -> ""
            is PropertyRecommendationsRequestDomainModel.UserLogged -> propertyRecommendationsRequest.userId.id
        }
    }
}
