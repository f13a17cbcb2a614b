/*
 * Fetches the detail for the recommendation at the repository's currentIndex by resolving that
 * index to a property key and passing the key to the detail service.
 */
package com.zalsafen.lantevex.recommender.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository
import com.zalsafen.lantevex.recommender.domain.service.GetRecommendationDetailService

class GetRecommendationUseCase(
    private val recommenderRepository: RecommenderRepository,
    private val getRecommendationDetailService: GetRecommendationDetailService,
) : UseCase() {

    suspend fun getRecommendationDetail(): PropertyDetailDomainModel = execute {
        // Unlike the next and previous use cases, this reads currentIndex, and the detail still
        // gets the repository's list position copied onto it.
        getRecommendationDetailService.getRecommendationDetail(
            recommenderRepository.getRecommendationPropertyKeyByIndex(
                recommenderRepository.currentIndex,
            )
        )
    }
}
