/*
 * Declares a closed set of events, most carrying the model or text they act on. Because the class
 * is sealed, a when over it can cover every case without an else branch, and adding a subtype
 * makes such whens fail to compile until the new case is handled.
 */
package com.zalsafen.lantevex.home.view.viewmodel

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.home.view.ui.QueryType
import com.zalsafen.lantevex.home.view.ui.model.mapper.FinishDraftUiModel

sealed class HomeSideEffect {

    data object ShowGenericError : HomeSideEffect()

    data class ShowDraftPercentage(
        val uiModel: FinishDraftUiModel
    ) : HomeSideEffect()

    data class UpdateSearchBox(
        val queryType: QueryType,
        val suggestText: String,
    ) : HomeSideEffect()

    data class RefreshFavoriteState(
        val favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) : HomeSideEffect()

    /**
     * Adding and removing failures are separate types, so a handler can tell which operation
     * failed even though both carry the same button model.
     */
    data class OnErrorAddingFavorite(
        val favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) : HomeSideEffect()

    data class OnErrorRemovingFavorite(
        val favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) : HomeSideEffect()

    data class ShowCredentialManagerError(val email: String) : HomeSideEffect()

    data class UpdateLocation(val description: String) : HomeSideEffect()

}
