/*
 * Keeps in memory the last saved list of recommended property keys, the request that produced it,
 * and a current position for stepping through that list. saveRecommendations replaces both the key
 * and the list at once. The index getters only do arithmetic on the stored position.
 */
package com.zalsafen.lantevex.recommender.data.datasource.cache

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.recommender.domain.model.request.RecommenderDomainRequestModel

class RecommenderMemoryCache(
    private var recommendationPropertyKeys: List<PropertyKeyDomainModel> = emptyList(),
    private val recommenderNavigation: RecommenderNavigation = RecommenderNavigation()
) {
    private var key: RecommenderDomainRequestModel? = null

    companion object {
        /**
         * The first access builds one shared cache through InstanceHolder.
         */
        val instance by lazy { InstanceHolder.instance }
    }

    private object InstanceHolder {
        val instance = RecommenderMemoryCache()
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 until getTotalRecommenders(), which
     * includes every index while the list is empty.
     */
    fun getRecommendationByIndex(index: Int): PropertyKeyDomainModel =
        recommendationPropertyKeys[index]

    fun saveRecommendations(
        key: RecommenderDomainRequestModel,
        recommendationsPropertyKey: List<PropertyKeyDomainModel>
    ) {
        this.key = key
        this.recommendationPropertyKeys = recommendationsPropertyKey
    }

    fun updateCurrentIndex(index: Int) {
        recommenderNavigation.currentIndex = index
    }

    fun getTotalRecommenders() : Int {
        return recommendationPropertyKeys.size
    }

    fun getCurrentIndex() : Int {
        return recommenderNavigation.currentIndex
    }

    fun getPreviousIndex() : Int {
        // There is no bounds check: at index 0 this returns -1, so callers must compare against
        // the list size before fetching.
        return recommenderNavigation.currentIndex-1
    }

    fun getNextIndex() : Int {
        return recommenderNavigation.currentIndex+1
    }

}
