/*
 * Lists the one-off effects that the recommender list view model can send to its view, and each
 * subclass carries just the data that its effect needs. ShowViewAsList needs no data, so it is a
 * single shared object.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.viewmodel

import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

sealed class RecommenderListSideEffect {
    data class UpdateTitleHeader(val totalProperties: Int) : RecommenderListSideEffect()
    data class ScrollToPosition(val index: Int) : RecommenderListSideEffect()
    data class ShowRecommendations(val properties: List<PropertyEntryViewModel>) :
        RecommenderListSideEffect()

    data class UpdateItemAtPosition(val item: ItemPresentationModel, val index: Int) :
        RecommenderListSideEffect()

    data object ShowViewAsList : RecommenderListSideEffect()
}
