/*
 * Fetches the detail for the recommendation at the repository's nextIndex by turning that index
 * into a property key and handing the key to the detail service.
 */
package com.zalsafen.lantevex.recommender.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository
import com.zalsafen.lantevex.recommender.domain.service.GetRecommendationDetailService

class GetNextRecommendationUseCase(
    private val recommenderRepository: RecommenderRepository,
    private val getRecommendationDetailService: GetRecommendationDetailService,
) : UseCase() {

    suspend fun getNextRecommendationDetail(): PropertyDetailDomainModel = execute {
        // The index is read before the key lookup; its value comes from repository state that the
        // current and previous use cases also read.
        getRecommendationDetailService.getRecommendationDetail(
            recommenderRepository.getRecommendationPropertyKeyByIndex(
                recommenderRepository.nextIndex,
            )
        )
    }
}
