/*
 * One-off events for the geo advisor screen: either a favorite button click carrying its UI model,
 * or favorite empty-assignment feedback.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

sealed class GeoAdvisorSideEffect {

    data class OnFavClick(val uiModel: FavoriteIconButtonUiModel) : GeoAdvisorSideEffect()

    data object ShowFavoriteEmptyAssignationFeedback : GeoAdvisorSideEffect()
}
