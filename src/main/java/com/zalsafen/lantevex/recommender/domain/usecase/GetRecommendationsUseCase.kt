/*
 * Fetches a page of property recommendations and tags each returned property with its favorite and
 * viewed status. A request built from the user id, page, selected index and device id goes to the
 * recommender repository, and the failure branch of its result is turned into a thrown
 * ErrorPropertyNotFoundThrowable. A successful model passes first through the favorite service and
 * then the viewed service, and each step returns a copied model. setCurrentIndex writes the index
 * straight to the repository.
 */
package com.zalsafen.lantevex.recommender.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedService
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.model.request.mapper.RecommenderDomainRequestMapper
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetRecommendationsUseCase(
    private val recommenderRepository: RecommenderRepository,
    private val userDataRepository: UserDataRepository,
    private val systemRepository: SystemRepository,
    private val setPropertyItemFavoriteService: SetPropertyItemFavoriteService,
    private val setPropertyItemViewedService: SetPropertyItemViewedService,
    private val recommenderDomainRequestMapper: RecommenderDomainRequestMapper = RecommenderDomainRequestMapper(),
) : UseCase() {
    suspend fun getRecommendations(
        page: Int,
        indexSelected: Int
    ): RecommendationsDomainModel =
        execute {
            val recommendations =
                userDataRepository.getUserIdOrDefault().let {
                    recommenderDomainRequestMapper.map(it, page, indexSelected, systemRepository.deviceId )
                    }.let {
                        recommenderRepository.getRecommendations(it)
                    }
                        .fold(
                            {
                                // Only the error's class simple name goes into the message, so any
                                // other details the error carries are dropped here.
                                throw ErrorPropertyNotFoundThrowable("Recommendation error: ${it::class.simpleName}")
                            },
                            {
                                it
                            }
                        )
            // Favorites run before viewed status, so setPropertyItemViewed receives each item as
            // the favorite service returned it.
            recommendations
                .let {
                    checkFavorites(it)
                }.let {
                    checkIsViewed(it)
                }
        }

    private suspend fun checkFavorites(
        recommendationsDomainModel: RecommendationsDomainModel
    ): RecommendationsDomainModel =
        recommendationsDomainModel.properties.map {
            // Calls the service once per property, in order, so the new list has the same length
            // and order as the input and replaces properties only in the copy.
            setPropertyItemFavoriteService.setPropertyItemFavoriteStatus(it)
        }.let {
            recommendationsDomainModel.copy(
                properties = it
            )
        }


    private suspend fun checkIsViewed(
        recommendationsDomainModel: RecommendationsDomainModel
    ): RecommendationsDomainModel =
        recommendationsDomainModel.properties.map {
            setPropertyItemViewedService.setPropertyItemViewed(it)
        }.let {
            recommendationsDomainModel.copy(
                properties = it
            )
        }

    /**
     * Unlike getRecommendations, this is not suspending and does not run inside execute; it only
     * assigns the repository's currentIndex.
     */
    fun setCurrentIndex(index: Int) {
        recommenderRepository.currentIndex = index
    }
}
