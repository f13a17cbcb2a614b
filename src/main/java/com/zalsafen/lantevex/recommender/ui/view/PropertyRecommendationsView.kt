/*
 * Declares what a recommendations presenter asks its view to draw: two recommendation lists, an
 * empty state, or a favorite action resumed after login.
 */
package com.zalsafen.lantevex.recommender.ui.view

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface PropertyRecommendationsView : BasePresenter.View {

    fun renderPropertyRecommendations(
        similarPropertyRecommendations: List<PropertyRecommendationItemPresentationModel>,
        inspiredPropertyRecommendations: List<PropertyRecommendationItemPresentationModel>
    )

    fun renderEmptyPropertyRecommendations()
    /**
     * Receives the favorite icon whose action waited for the user to log in.
     */
    fun onUserLoggedAfterFavoriteClick(favoriteIconPendingAction: FavoriteIconPresentationModel)
}
