/*
 * Fetches the detail for the recommendation at the repository's previousIndex by resolving that
 * index to a property key and passing the key to the detail service.
 */
package com.zalsafen.lantevex.recommender.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository
import com.zalsafen.lantevex.recommender.domain.service.GetRecommendationDetailService

class GetPreviousRecommendationUseCase(
    private val recommenderRepository: RecommenderRepository,
    private val getRecommendationDetailService: GetRecommendationDetailService,
) : UseCase() {

    suspend fun getPreviousRecommendationDetail(): PropertyDetailDomainModel = execute {
        // The index is read first and then resolved to a key, and the detail returned carries the
        // repository's list position, not one from the property source.
        getRecommendationDetailService.getRecommendationDetail(
            recommenderRepository.getRecommendationPropertyKeyByIndex(
                recommenderRepository.previousIndex,
            )
        )
    }
}
