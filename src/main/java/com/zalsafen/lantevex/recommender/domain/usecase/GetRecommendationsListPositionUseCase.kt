/*
 * Returns the recommender repository's stored list position without any fetch or mapping.
 */
package com.zalsafen.lantevex.recommender.domain.usecase

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository

class GetRecommendationsListPositionUseCase(
    private val recommenderRepository: RecommenderRepository,
) : UseCase() {

    /**
     * This method is not suspend and is not wrapped in execute; it returns the same value the
     * detail service copies into each detail.
     */
    fun getRecommendationsListPosition(): PropertyListPositionDomainModel =
        recommenderRepository.propertyListPositionDomainModel
}
