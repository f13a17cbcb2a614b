/*
 * Defines the closed set of one-off events the favorite icon view model emits as its side-effect
 * type. Each case wraps the presentation model its handler needs.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed class FavoriteIconSideEffect {
    data class FavoriteAdded(
        val presentationModel: FavoriteAddedPresentationModel
    ) : FavoriteIconSideEffect()

    data class FavoriteRemoved(
        val unSelectedModel: FavoriteIconPresentationModel.UnSelected
    ) : FavoriteIconSideEffect()

    /**
     * The error cases carry the opposite-state model: a failed add holds UnSelected, and a failed
     * remove holds Selected.
     */
    data class AddFavoriteError(
        val unSelectedModel: FavoriteIconPresentationModel.UnSelected
    ) : FavoriteIconSideEffect()

    data class RemoveFavoriteError(
        val selectedModel: FavoriteIconPresentationModel.Selected
    ) : FavoriteIconSideEffect()

    data class AskForRemoveFavoriteConfirmation(
        val presentationModel: ConfirmRemoveFavoritePresentationModel
    ) : FavoriteIconSideEffect()

    /**
     * Takes the general model rather than a Selected or UnSelected variant, so it can carry either
     * state.
     */
    data class UserNotLogged(
        val favoriteIconPresentationModel: FavoriteIconPresentationModel
    ) : FavoriteIconSideEffect()
}
