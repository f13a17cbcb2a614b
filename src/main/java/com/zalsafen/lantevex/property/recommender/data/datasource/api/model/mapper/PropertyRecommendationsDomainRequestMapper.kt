/*
 * Converts a domain recommendations request into the data-layer request model. The property key is
 * delegated to PropertyKeyDomainDtoMapper, while page name, paging and sort are copied unchanged.
 * The user id is picked by request subtype, so logged-in and guest requests share one mapping
 * path.
 */
package com.zalsafen.lantevex.property.recommender.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PropertyKeyDomainDtoMapper
import com.zalsafen.lantevex.property.recommender.data.datasource.api.model.PropertyRecommendationsRequestModel
import com.zalsafen.lantevex.property.recommender.domain.model.PropertyRecommendationsRequestDomainModel

class PropertyRecommendationsDomainRequestMapper(
    private val propertyKeyDomainDtoMapper: PropertyKeyDomainDtoMapper
) {

    fun map(propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel) =
        PropertyRecommendationsRequestModel(
            propertyKeyDomainDtoMapper.map(propertyRecommendationsRequest.propertyKey),
            getUserId(propertyRecommendationsRequest),
            propertyRecommendationsRequest.pageName,
            propertyRecommendationsRequest.page,
            propertyRecommendationsRequest.pageSize,
            propertyRecommendationsRequest.sort
        )

    /**
     * The when is exhaustive over both sealed subtypes, so adding a new subtype stops this from
     * compiling until it is handled. A guest yields an empty string, which toMap treats as no
     * user.
     */
    private fun getUserId(propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel) =
        when (propertyRecommendationsRequest) {
            is PropertyRecommendationsRequestDomainModel.UserLogged -> propertyRecommendationsRequest.userId.id
            is PropertyRecommendationsRequestDomainModel.UserGuest -> ""
        }
}
