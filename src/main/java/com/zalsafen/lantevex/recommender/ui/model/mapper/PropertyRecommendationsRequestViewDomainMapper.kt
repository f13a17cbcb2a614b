/*
 * Turns a view-layer recommendations request plus paging values into the domain request for a
 * guest user. Only the property key is taken from the view model, converted by the key mapper.
 * Results are always sorted by the SCORING value.
 */
package com.zalsafen.lantevex.recommender.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.property.recommender.domain.model.PropertyRecommendationsRequestDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.recommender.ui.model.PropertyRecommendationsRequestViewModel

class PropertyRecommendationsRequestViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    /**
     * page and pagesSize are copied without range checks, so the caller must supply valid paging.
     */
    fun map(
        page: Int,
        pagesSize: Int,
        propertyRecommendationsRequest: PropertyRecommendationsRequestViewModel
    ): PropertyRecommendationsRequestDomainModel.UserGuest {
        // Always builds the UserGuest variant, whatever the view request contains.
        return PropertyRecommendationsRequestDomainModel.UserGuest(
            propertyKey = propertyKeyViewDomainMapper.map(propertyRecommendationsRequest.propertyKey),
            page = page,
            pageSize = pagesSize,
            sort = FilterSortBy.SCORING.value
        )
    }
}
