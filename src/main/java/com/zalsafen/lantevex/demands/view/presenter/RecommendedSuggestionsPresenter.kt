/*
 * Contract between a recommendations view and its presenter. onStart binds the view,
 * getPropertyRecommendations loads the data, and the remaining methods handle item taps, shares
 * and favorite-icon results. onRecommendationItemSelected is overloaded for the older view model
 * and the newer presentation model. The favorite callbacks take a FavoriteIconButtonUiModel that
 * carries the property key and its selection state.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.demands.view.RecommendedSuggestionsView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel

interface RecommendedSuggestionsPresenter {

    fun onStart(view: RecommendedSuggestionsView)
    fun getPropertyRecommendations()
    fun onRecommendationItemSelected(propertyRecommendationItem: PropertyRecommendationItemViewModel)
    fun onRecommendationItemSelected(itemUiModel: PropertyRecommendationItemPresentationModel)
    fun onShareRecommendationItem(itemUiModel: PropertyRecommendationItemPresentationModel)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun onChangeStatusFavorite(uiModel: FavoriteIconButtonUiModel)
    fun onUnAssignFavoriteFromAllListsSuccess(uiModel: FavoriteIconButtonUiModel)
    fun onErrorRemovingFavorite(uiModel: FavoriteIconButtonUiModel)
    fun onErrorAddingFavorite(uiModel: FavoriteIconButtonUiModel)
}
