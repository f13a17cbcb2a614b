/*
 * Loads the full property detail for a recommended property key and stamps it with the
 * recommender's list position. The key is mapped to a property request and fetched from the detail
 * repository, and a failure is thrown rather than returned.
 */
package com.zalsafen.lantevex.recommender.domain.service

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository

class GetRecommendationDetailService(
    private val recommenderRepository: RecommenderRepository,
    private val propertyDetailRepository: PropertyDetailRepository,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper = PropertyItemRequestDomainMapper(),
) : UseCase() {

    suspend fun getRecommendationDetail(propertyKey: PropertyKeyDomainModel): PropertyDetailDomainModel = execute {
        val request = propertyItemRequestDomainMapper.map(propertyKey)
        // On success, the detail's listPosition is overwritten with the recommender repository's
        // position, so the result follows the recommender list; a Left holds a throwable, which is
        // thrown inside execute.
        when (val result = propertyDetailRepository.getProperty(request)) {
            is Either.Right -> result.value
                .copy(listPosition = recommenderRepository.propertyListPositionDomainModel)
            is Either.Left -> throw result.value
        }
    }
}
