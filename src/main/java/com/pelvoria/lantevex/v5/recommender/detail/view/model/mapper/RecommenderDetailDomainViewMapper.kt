/*
 * Builds a property detail view model with the shared mapper, then copies it with recommenderId
 * set, so the detail view knows which recommendation it belongs to.
 */
package com.pelvoria.lantevex.v5.recommender.detail.view.model.mapper

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper

class RecommenderDetailDomainViewMapper(
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper
) {
    fun map(propertyDetailDomainModel: PropertyDetailDomainModel, recommenderId: String): PropertyDetailViewModel =
        propertyDetailDomainViewMapper.map(propertyDetailDomainModel).copy(recommenderId = recommenderId)
}
