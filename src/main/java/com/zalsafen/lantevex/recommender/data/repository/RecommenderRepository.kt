/*
 * Fetches recommendations from the API and maps them to domain models. It stores the returned
 * property keys, with the request that produced them, in a memory cache. Current, next and
 * previous index and the total are all read and written through that cache, so they show only what
 * the last successful fetch saved. The save runs only after loading succeeds, so a failed fetch
 * leaves the earlier cached keys in place.
 */
package com.zalsafen.lantevex.recommender.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.recommender.data.datasource.api.RecommendationsApiClient
import com.zalsafen.lantevex.recommender.data.datasource.api.model.RecommenderSearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.recommender.data.datasource.api.model.request.mapper.RecommendationsDomainDataRequestMapper
import com.zalsafen.lantevex.recommender.data.datasource.cache.RecommenderMemoryCache
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsErrorDomainModel
import com.zalsafen.lantevex.recommender.domain.model.request.RecommenderDomainRequestModel

class RecommenderRepository(
    private val recommenderMemoryCache: RecommenderMemoryCache,
    private val recommendationsApiClient: RecommendationsApiClient,
    private val recommendationsDomainDataRequestMapper: RecommendationsDomainDataRequestMapper,
    private val recommenderSearcherPropertiesListDtoDomainMapper: RecommenderSearcherPropertiesListDtoDomainMapper
) {

    suspend fun getRecommendations(
        recommenderDomainRequestModel: RecommenderDomainRequestModel
    ): Either<RecommendationsErrorDomainModel, RecommendationsDomainModel> =
        try {
            val recommendations = loadFromApi(recommenderDomainRequestModel)
            // Keys are taken in the same order as properties, so the cache holds one key per
            // returned item; this line is skipped when loadFromApi throws.
            recommenderMemoryCache.saveRecommendations(
                recommenderDomainRequestModel,
                recommendations.properties.map { property -> property.propertyKey })
            recommendations.right()
        } catch (throwable: Throwable) {
            // handleError runs inside this catch, so any error it rethrows leaves
            // getRecommendations as an exception rather than a Left; this includes coroutine
            // cancellation, since Throwable is caught first.
            handleError(throwable).left()
        }

    private suspend fun loadFromApi(
        recommenderDomainRequestModel: RecommenderDomainRequestModel
    ): RecommendationsDomainModel {
        // The domain request is mapped to the API request shape, and the API response is mapped
        // back, so callers only ever see domain types.
        val recommenderApiRequestDataModel =
            recommendationsDomainDataRequestMapper.map(recommenderDomainRequestModel)
        return recommendationsApiClient
            .getRecommendations(recommenderApiRequestDataModel)
            .run { recommenderSearcherPropertiesListDtoDomainMapper.map(this) }
    }

    private val totalRecommendations: Int
        get() = recommenderMemoryCache.getTotalRecommenders()

    /**
     * The value lives in the cache, not in this repository, so a write here changes the state that
     * every index getter reads.
     */
    var currentIndex: Int
        get() = recommenderMemoryCache.getCurrentIndex()
        set(value) = recommenderMemoryCache.updateCurrentIndex(value)

    val nextIndex: Int
        get() = recommenderMemoryCache.getNextIndex()

    val previousIndex: Int
        get() = recommenderMemoryCache.getPreviousIndex()

    /**
     * Built fresh on each read from the cached total and current index; for example, a total of 10
     * and a current index of 3 give PropertyListPositionDomainModel(10, 3).
     */
    val propertyListPositionDomainModel: PropertyListPositionDomainModel
        get() = PropertyListPositionDomainModel(totalRecommendations, currentIndex)

    fun getRecommendationPropertyKeyByIndex(index: Int): PropertyKeyDomainModel {
        // The current index is updated before the lookup, so it has already moved even if the
        // lookup throws.
        recommenderMemoryCache.updateCurrentIndex(index)
        return recommenderMemoryCache.getRecommendationByIndex(index)
    }

    // Only a not-found API error maps to a domain error; anything else is rethrown
    private fun handleError(throwable: Throwable): RecommendationsErrorDomainModel.NoRecommendationsFound =
        when (throwable) {
            is ApiError.ClientError4XX.NotFoundError -> RecommendationsErrorDomainModel.NoRecommendationsFound
            else -> throw throwable
        }

}
