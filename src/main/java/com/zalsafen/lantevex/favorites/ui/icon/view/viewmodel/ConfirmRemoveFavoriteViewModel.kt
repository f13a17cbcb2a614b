/*
 * Backs a confirmation step for a selected favorite. It either removes the favorite through the
 * use case or navigates to the assignation screen for that favorite. Removal runs inside launch
 * and maps the property key to its domain form. The Either result is reported only as a success or
 * error side effect, and no state is kept between calls.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteUseCase
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.favorites.ConfirmRemoveFavoriteNavigator
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.model.Channel

import timber.log.Timber

@Deprecated("")
class ConfirmRemoveFavoriteViewModel (
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val navigator: ConfirmRemoveFavoriteNavigator,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseViewModel<Nothing, ConfirmRemoveFavoriteSideEffect, Nothing>() {

    /**
     * This public entry point only delegates to removeFavorite. Both methods accept only the
     * Selected variant, which carries the favorite id and property key that removal needs.
     */
    fun unAssignFavoriteFromAllLists(favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected) {
        removeFavorite(favoriteIconButtonUiModel)
    }

    private fun removeFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected) {
        launch {
            // The use case takes the favorite id together with the domain-mapped property key. Its
            // Left value is matched only by type and is never inspected.
            val result = removeFavoriteUseCase.removeFavorite(
                favoriteIconButtonUiModel.favoriteId,
                propertyKeyViewDomainMapper.map(favoriteIconButtonUiModel.propertyKey)
            )
            when (result) {
                is Either.Right -> {
                    emitSideEffect(ConfirmRemoveFavoriteSideEffect.UnAssignFavoriteFromAllListsSuccess)
                }
                is Either.Left -> {
                    // Only a fixed message is logged, not the error value itself. The UI learns of
                    // the failure only through the Error side effect.
                    Timber.e("Error changing status of favorite")
                    emitSideEffect(ConfirmRemoveFavoriteSideEffect.UnAssignFavoriteFromAllListsError)
                }
            }
        }
    }

    /**
     * This opens the assignation screen for the same favorite without removing anything. The
     * tracking page type comes from the page type's name, and the channel is always ADS.
     */
    fun goToUpdateFavoriteAssignations(favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected) {
        navigator.showFavoritesAssignation(
            FavoriteAssignationArguments(
                favoriteId = favoriteIconButtonUiModel.favoriteId,
                tracking = FavoriteAssignationTracking(
                    pageType = favoriteIconButtonUiModel.favoriteIconTrack.pageType.pageType.name,
                    channel = Channel.ADS.rawValue
                )
            )
        )
    }

}
