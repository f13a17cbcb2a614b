/*
 * Defines the closed set of one-off events that a recommendations view model sends to its view.
 * They cover loading state, rendering results in one of two item models or as empty, and hiding
 * the view. They also cover navigation to detail, share or partial favorite removal, and feedback
 * for an empty favorite assignation. Because the interface is sealed, a `when` over it can be
 * exhaustive.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel

sealed interface RecommendedSuggestionsSideEffect {
    data class OnLoadingChanged(val isLoading: Boolean) : RecommendedSuggestionsSideEffect
    /**
     * Carries card-level item models, while OnRenderNewRecommendations carries presentation
     * models, so the view renders whichever list type it receives.
     */
    data class OnRenderRecommendations(
        val recommendations: List<PropertyRecommendationItemViewModel>
    ) : RecommendedSuggestionsSideEffect

    data class OnRenderNewRecommendations(
        val recommendations: List<PropertyRecommendationItemPresentationModel>
    ) : RecommendedSuggestionsSideEffect

    data class NavToDetail(val propertyKey: PropertyKeyPresentationModel) :
        RecommendedSuggestionsSideEffect

    data class NavToShare(val arguments: ShareArgument) : RecommendedSuggestionsSideEffect

    /**
     * Events without a payload are data objects, so each is a single instance and its toString
     * prints its name.
     */
    data object OnRenderEmptyRecommendations : RecommendedSuggestionsSideEffect
    data object OnHideView : RecommendedSuggestionsSideEffect
    data object OnFavoriteEmptyAssignationFeedback : RecommendedSuggestionsSideEffect
    data class NavFavoritePartialRemove(val arguments: FavoriteAssignationArguments) :
        RecommendedSuggestionsSideEffect
}
