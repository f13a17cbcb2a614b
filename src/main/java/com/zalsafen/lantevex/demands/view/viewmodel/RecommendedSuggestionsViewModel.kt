/*
 * Declares what a recommendations view model offers its view. The view calls the action methods to
 * load, select, share and change favorites, and it collects sideEffects to learn what to render or
 * where to navigate. Every action returns Unit, so results reach the view only as
 * RecommendedSuggestionsSideEffect values on that flow.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import kotlinx.coroutines.flow.Flow

interface RecommendedSuggestionsViewModel {
    fun getPropertyRecommendations()
    /**
     * This method has an overload that takes the card view model, and Kotlin picks between the two
     * by the argument's static type.
     */
    fun onRecommendationItemSelected(
        itemUiModel: PropertyRecommendationItemPresentationModel,
    )

    fun onUnAssignFavoriteFromAllListsSuccess(uiModel: FavoriteIconButtonUiModel)

    /**
     * This is a plain Flow, so replay or buffering for late collectors depends on the
     * implementation.
     */
    val sideEffects: Flow<RecommendedSuggestionsSideEffect>
    fun onRecommendationItemSelected(propertyRecommendationItem: PropertyRecommendationItemViewModel)
    fun onShareRecommendationItem(itemUiModel: PropertyRecommendationItemPresentationModel)
    fun onFavoriteRemoved(model: FavoriteIconPresentationModel.UnSelected)
    fun onFavoriteAdded(model: FavoriteAddedPresentationModel)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
}
