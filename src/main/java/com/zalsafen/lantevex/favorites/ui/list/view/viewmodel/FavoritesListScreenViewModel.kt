/*
 * Turns favorites-list screen interactions into tracker calls and one-off side effects that the
 * screen consumes. Each handler reports to the tracker first. It then either emits a navigation
 * effect at once or, for delete, match and unmatch, launches a use-case call and folds its
 * Left/Right result into an error or success effect. The view model keeps no fields beyond its
 * constructor dependencies, so handlers can be called in any order and more than once.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase.MatchCollaborativeFavoriteUseCase
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase.UnMatchCollaborativeFavoriteUseCase
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorite.domain.usecase.UnAssignFavoriteFromListError
import com.zalsafen.lantevex.favorite.domain.usecase.UnAssignFavoriteFromListUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListScreenTracker
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Dependencies come only through the constructor; the mapper converts the presentation property
 * key into the domain key that the unassign use case expects.
 */
class FavoritesListScreenViewModel(
    private val unAssignFavoriteFromListUseCase: UnAssignFavoriteFromListUseCase,
    private val matchCollaborativeFavoriteUseCase: MatchCollaborativeFavoriteUseCase,
    private val unMatchCollaborativeFavoriteUseCase: UnMatchCollaborativeFavoriteUseCase,
    private val tracker: FavoritesListScreenTracker,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseViewModel<Nothing, FavoritesListScreenSideEffect, Nothing>() {

    /**
     * Records the click with the supplied tracking model, then emits detail navigation carrying
     * the card's property key unchanged.
     */
    fun onCardClick(
        trackingModel: ClickPropertyEventTrackingModel,
        propertyKey: PropertyKeyPresentationModel
    ) {
        tracker.trackDetailClicked(trackingModel)

        emitSideEffect(FavoritesListScreenSideEffect.NavigateToFavoriteDetail(propertyKey))
    }

    fun onEditFavoriteClick() {
        tracker.trackEditFavoriteButtonClicked()
    }

    /**
     * The tracker event depends only on isCollaborative and fires even when favoriteId is null.
     */
    fun onMoveFavoriteClick(favoriteId: String?, isCollaborative: Boolean) {
        if (isCollaborative) {
            tracker.trackMoveCollaborativeFavoriteClicked()
        } else {
            tracker.trackMoveFavoriteClicked()
        }

        // With a null id there is nothing to reassign, so the click ends after tracking and no
        // navigation is emitted.
        if (favoriteId != null) {
            emitSideEffect(
                FavoritesListScreenSideEffect.NavigateToFavoriteAssignation(
                    FavoriteAssignationArguments(
                        favoriteId = favoriteId,
                        tracking = FavoriteAssignationTracking(
                            pageType = "MY_ACCOUNT",
                            channel = Channel.MY_ACCOUNT_V2.rawValue
                        )
                    )
                )
            )
        }
    }

    /**
     * The tracker receives the whole share model, while the share argument takes only its generic
     * sharing text and title.
     */
    fun onShareClick(iconShare: PropertyIconSharePresentationModel) {
        tracker.trackShareFavoriteClicked(iconShare)

        emitSideEffect(
            FavoritesListScreenSideEffect.NavigateToShareFavorite(
                argument = ShareArgument(
                    genericSharingText = iconShare.genericSharing.text,
                    title = iconShare.title
                )
            )
        )
    }

    /**
     * The favorite id is read from the item's icon model, and the property key is mapped to its
     * domain form before the use-case call.
     */
    fun onDeleteFavoriteClick(favoriteProperty: FavoritePropertyEntryPresentationModel.Item?) {
        launch {
            // Returning inside the coroutine means a null item is ignored, with no tracking and no
            // use-case call.
            if (favoriteProperty == null) return@launch

            tracker.trackFavoritePartialRemovalClicked()

            // The item's favoriteIconPresentationModel.favoriteId is echoed back in the success effect.
            unAssignFavoriteFromListUseCase.unAssignFavoriteFromList(
                favoriteId = favoriteProperty.favoriteIconPresentationModel.favoriteId,
                propertyKeyDomainModel = propertyKeyViewDomainMapper.map(favoriteProperty.propertyKey)
            ).fold(
                ifLeft = {
                    handleError(it)
                },
                ifRight = {
                    emitSideEffect(
                        FavoritesListScreenSideEffect.UnAssignFavoriteSuccess(
                            favoriteId = favoriteProperty.favoriteIconPresentationModel.favoriteId
                        )
                    )
                }
            )
        }
    }

    /**
     * Maps unassign failures to screen effects: UserNotLogged is a single object matched by
     * equality, while CannotUnAssignFavoriteFromList is matched by type. Any other throwable emits
     * nothing.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            UnAssignFavoriteFromListError.UserNotLogged -> {
                emitSideEffect(FavoritesListScreenSideEffect.UserNotLoggedError)
            }

            is UnAssignFavoriteFromListError.CannotUnAssignFavoriteFromList -> {
                emitSideEffect(FavoritesListScreenSideEffect.UnAssignFavoriteError)
            }
        }
    }

    /**
     * Unlike deletion, failures here are not inspected: every Left becomes the same unmatch error
     * effect.
     */
    fun onUnMatchFavoriteClick(
        favoriteUId: String,
        favoriteListId: String,
    ) {
        launch {
            tracker.trackFavoritePartialRemovalFromCollaborativeClicked()

            unMatchCollaborativeFavoriteUseCase.unMatchCollaborativeFavorite(
                favoriteUId = favoriteUId,
                favoritesListId = favoriteListId
            ).fold(
                ifLeft = {
                    emitSideEffect(FavoritesListScreenSideEffect.CollaborativeFavoriteUnMatchError)
                },
                ifRight = {
                    emitSideEffect(FavoritesListScreenSideEffect.CollaborativeFavoriteUnMatchSuccessful)
                }
            )
        }
    }

    /**
     * Two tracking calls surround the request: trackAddFavourite fires on every click, while
     * trackFavouriteAdded fires only after the use case returns Right, so a failed match leaves
     * only the first event.
     */
    fun onMatchFavoriteClick(
        favoriteListId: String,
        adId: String,
        favoriteEventTrackingModel: FavoriteEventTrackingModel,
    ) {
        launch {
            tracker.trackAddFavourite(favoriteEventTrackingModel)

            matchCollaborativeFavoriteUseCase.matchCollaborativeFavorite(
                favoritesListId = favoriteListId,
                adId = adId
            ).fold(
                ifLeft = {
                    emitSideEffect(FavoritesListScreenSideEffect.CollaborativeFavoriteMatchError)
                },
                ifRight = {
                    tracker.trackFavouriteAdded(favoriteEventTrackingModel)

                    emitSideEffect(FavoritesListScreenSideEffect.CollaborativeFavoriteMatchSuccessful)
                }
            )
        }
    }

    /**
     * Only forwards to the tracker; no side effect is emitted.
     */
    fun onMatchersBubblesClick() {
        tracker.onMatchersBubblesClick()
    }

}
