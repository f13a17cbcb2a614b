/*
 * Closed set of two states: a loading flag, or a success holding two lists.
 */
package com.zalsafen.lantevex.suggested.view.viewmodel

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

sealed class SuggestedPropertyState {

    /**
     * isLoading is private, so outside code can't read it, but it still counts in equals and
     * hashCode.
     */
    data class ShowLoading(private val isLoading: Boolean) : SuggestedPropertyState()
    data class Success(
        val recommendations: List<PropertyRecommendationItemPresentationModel>,
        val recommendationsPresentationItems: List<ItemPresentationModel>
    ) : SuggestedPropertyState()
}
