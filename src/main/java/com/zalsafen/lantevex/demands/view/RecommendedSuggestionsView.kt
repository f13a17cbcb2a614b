/*
 * Screen contract for property recommendations, which can render either of two card models or an
 * empty state, plus loading, hiding and favorite feedback. Favorite icon behaviour comes from
 * FavoriteIconComposeView.
 */
package com.zalsafen.lantevex.demands.view

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel

interface RecommendedSuggestionsView : FavoriteIconComposeView, BasePresenter.View {

    fun renderPropertyRecommendations(propertyRecommendations: List<PropertyRecommendationItemViewModel>)
    /**
     * Takes the presentation model, an alternative to the view model list rendered by
     * renderPropertyRecommendations.
     */
    fun renderPropertyRecommendationsNewCards(propertyRecommendations: List<PropertyRecommendationItemPresentationModel>)
    fun renderEmptyPropertyRecommendations()
    fun showLoading()
    fun hideLoading()
    fun showFavoriteEmptyAssignationFeedback()
    fun hideView()
}
