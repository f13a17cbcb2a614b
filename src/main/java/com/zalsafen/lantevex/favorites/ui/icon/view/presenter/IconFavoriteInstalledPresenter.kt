/*
 * Drives a favourite icon button by toggling a property's favourite state through the add and
 * remove use cases, then switching the view between Selected and UnSelected models. Each action
 * runs in a coroutine on the presenter scope and first checks whether the user is logged in; a
 * logged-out user is sent to a login screen for result. Two event-bus collectors are each kept in
 * a Job field and cancelled before being replaced. One replays the click after login, and the
 * other unselects the icon when a named broadcast arrives. Before removing, the presenter asks
 * whether the favourite can be deleted without confirmation.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.presenter

import arrow.core.Either
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteUseCase
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.favorite.domain.usecase.IsFavoriteDeletableUseCase
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstalledNavigator
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both use cases take the domain property key, which the mapper builds from the view model's key.
 */
class IconFavoriteInstalledPresenter(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val tracker: IconFavoriteTracker,
    private val navigator: IconFavoriteInstalledNavigator,
    private val broadcastEventBus: BroadcastEventBus,
    private val isFavoriteDeletableUseCase: IsFavoriteDeletableUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseCoroutinesPresenter<FavoriteIconView>(), IconFavoritePresenter {

    /**
     * The sealed when covers both subtypes: an UnSelected model is added, and a Selected one goes
     * through the deletable check. A logged-out click is tracked as an add attempt whatever the
     * model's state.
     */
    override fun onClickFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        launch {
            // Each click restarts the collector on the presenter scope before anything else
            // runs. It captures this click's model and keeps listening until the next click.
            subscribeEmptyAssignationBroadcastEvent(favoriteIconButtonUiModel)
            // The animation plays before the login check, so it runs even when the user is then
            // sent to login.
            view?.applyAnimation()
            if (isUserLoggedUseCase.userIsLogged()) {
                when (favoriteIconButtonUiModel) {
                    is FavoriteIconButtonUiModel.UnSelected -> doAddFavorite(favoriteIconButtonUiModel)
                    is FavoriteIconButtonUiModel.Selected -> doRemoveFavorite(favoriteIconButtonUiModel)
                }
            } else {
                tracker.trackAddFavourite(favoriteIconButtonUiModel.favoriteIconTrack)
                showLogin()
            }
        }
    }

    /**
     * Like a click on an unselected icon; a favourite already held is left as it is.
     */
    override fun onFavoriteAdded(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        launch {
            view?.applyAnimation()
            if (isUserLoggedUseCase.userIsLogged()) {
                if (favoriteIconButtonUiModel is FavoriteIconButtonUiModel.UnSelected) doAddFavorite(favoriteIconButtonUiModel)
            } else {
                tracker.trackAddFavourite(favoriteIconButtonUiModel.favoriteIconTrack)
                showLogin()
            }
        }
    }

    /**
     * Only a Selected model is turned into its UnSelected copy, shown and tracked as removed. An
     * UnSelected model returns from the coroutine with no view change and no tracking.
     */
    override fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        launch {
            val unSelectedViewModel: FavoriteIconButtonUiModel = if (favoriteIconButtonUiModel is FavoriteIconButtonUiModel.Selected) {
                initializeIconFavoriteViewModelUnSelected(favoriteIconButtonUiModel)
            } else {
                return@launch
            }
            view?.changeStatusFavorite(unSelectedViewModel)
            tracker.trackFavouriteRemoved()
        }
    }

    /**
     * The remove attempt is tracked before the deletable check, so it is recorded even when
     * removal then needs confirmation or fails.
     */
    private fun doRemoveFavorite(favoriteIconButtonUiModel: `FavoriteIconButtonUiModel`.`Selected`) {
        launch {
            tracker.trackRemoveFavourite(favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack)
            checkIfFavoriteIsDeletable(favoriteIconButtonUiModel.favoriteId, favoriteIconButtonUiModel)
        }
    }

    private suspend fun checkIfFavoriteIsDeletable(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected
    ) {
        // Right(false) shows a confirmation prompt, and no removal happens in this call.
        // Right(true) removes at once. Left shows the error and rethrows the throwable it carries.
        when (val isDeletable = isFavoriteDeletableUseCase.isFavoriteDeletable(favoriteId)) {
            is Either.Right -> {
                if (!isDeletable.value) {
                    view?.showConfirmRemoveFavorite(favoriteId, favoriteIconButtonUiModel)
                } else {
                    removeFavorite(favoriteIconButtonUiModel)
                }
            }
            is Either.Left -> onErrorRemovingFavorite(favoriteIconButtonUiModel, isDeletable.value.error)
        }
    }

    /**
     * The error is shown on the view first and then rethrown, so the view is updated even though
     * the throw ends the calling coroutine.
     */
    private fun onErrorRemovingFavorite(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected,
        throwable: Throwable
    ) {
        view?.showErrorRemovingFavorite(favoriteIconButtonUiModel)
        throw throwable
    }

    private suspend fun removeFavorite(favoriteIconButtonUiModel: `FavoriteIconButtonUiModel`.`Selected`) {
        // Removal needs both the stored favourite id and the mapped domain property key.
        when (val result = removeFavoriteUseCase.removeFavorite(
            favoriteIconButtonUiModel.favoriteId,
            propertyKeyViewDomainMapper.map(favoriteIconButtonUiModel.propertyKey)
        )) {
            is Either.Right -> {
                onRemoveFavoriteSuccessfully(favoriteIconButtonUiModel)
            }
            is Either.Left -> {
                when (val failure = result.value) {
                    // A missing user id is logged and shown but not thrown. CannotRemoveFavorite
                    // instead goes through the rethrowing error path.
                    RemoveFavoriteError.CannotGetUserId -> {
                        Timber.e("Error getting user id to add favorite")
                        view?.showErrorRemovingFavorite(favoriteIconButtonUiModel)
                    }
                    is RemoveFavoriteError.CannotRemoveFavorite -> {
                        onErrorRemovingFavorite(favoriteIconButtonUiModel, failure.throwable)
                    }
                }
            }
        }
    }

    private fun onRemoveFavoriteSuccessfully(favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected) {
        val unSelectedViewModel = initializeIconFavoriteViewModelUnSelected(favoriteIconButtonUiModel)
        view?.changeStatusFavorite(unSelectedViewModel)
        tracker.trackFavouriteRemoved()
    }

    /**
     * The add attempt is tracked before the use case runs, so it is recorded whether or not the
     * add succeeds. The promotion id from the tracking data is passed along with the key.
     */
    private fun doAddFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel.UnSelected) {
        launch {
            tracker.trackAddFavourite(favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack)
            when (val result = addFavoriteUseCase.addFavorite(
                propertyKeyViewDomainMapper.map(favoriteIconButtonUiModel.propertyKey),
                favoriteIconButtonUiModel.favoriteIconTrack.promotionId
            )) {
                is Either.Right -> {
                    // A Right with a null value still counts as success: orEmpty turns a missing
                    // id into an empty string, the count stays null, and both are passed on as
                    // they are.
                    onAddFavoriteSuccessfully(
                        favoriteIconButtonUiModel,
                        result.value?.favoriteId.orEmpty(),
                        result.value?.favoriteCount
                    )
                }
                is Either.Left -> {
                    when (val failure = result.value) {
                        is AddFavoriteError.CannotGetUserId -> {
                            // Only CannotAddFavorite is rethrown. A missing user id is logged and
                            // shown as an add error without ending the coroutine by exception.
                            Timber.e("Error getting user id to add favorite")
                            view?.showErrorAddingFavorite(favoriteIconButtonUiModel)
                        }
                        is AddFavoriteError.CannotAddFavorite -> {
                            Timber.e(failure.throwable, "Error adding favorite")
                            throw failure.throwable
                        }
                    }
                }
            }
        }
    }

    /**
     * The view is updated first, then tracking, then navigation. The returned id and count go into
     * the Selected model, the tracker and the assignation screen's arguments. Those arguments are
     * tagged with the page type name and the ADS channel.
     */
    private fun onAddFavoriteSuccessfully(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel.UnSelected,
        favoriteId: String,
        favoriteCount: Int?
    ) {
        val selectedViewModel: FavoriteIconButtonUiModel = initializeIconFavoriteViewModelSelected(favoriteIconButtonUiModel, favoriteId)
        view?.changeStatusFavorite(selectedViewModel)
        tracker.trackFavouriteAdded(favoriteIconButtonUiModel.favoriteIconTrack, favoriteCount)
        navigator.showFavoritesNewAssignation(
            FavoriteAssignationArguments(
                favoriteId,
                favoriteCount,
                FavoriteAssignationTracking(
                    favoriteIconButtonUiModel.favoriteIconTrack.pageType.pageType.name,
                    Channel.ADS.rawValue
                )
            )
        )
    }

    /**
     * Only the key and tracking data are copied, so the Selected model's favourite id is dropped.
     */
    internal fun initializeIconFavoriteViewModelUnSelected(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected
    ): FavoriteIconButtonUiModel.UnSelected =
        FavoriteIconButtonUiModel.UnSelected(
            propertyKey = favoriteIconButtonUiModel.propertyKey,
            favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack
        )

    /**
     * The id passed in becomes the Selected model's favoriteId, which a later removal uses for
     * both the deletable check and the remove call.
     */
    private fun initializeIconFavoriteViewModelSelected(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel.UnSelected,
        favoriteId: String
    ): FavoriteIconButtonUiModel.Selected =
        FavoriteIconButtonUiModel.Selected(
            propertyKey = favoriteIconButtonUiModel.propertyKey,
            favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack,
            favoriteId = favoriteId
        )

    /**
     * The login collector is started before navigating, so it is already collecting when the login
     * screen is opened.
     */
    private fun showLogin() {
        subscribeLoginBroadcastEvent()
        // Request code identifying the login result for favorites
        navigator.showLoginForResult(
            5942,
            InitialFragmentType.BenefitsFavorite
        )
    }

    /**
     * Holds the running login collector so that a later showLogin, or the collector itself, can
     * cancel it.
     */
    private var loginBroadcastEventJob: Job? = null

    private fun subscribeLoginBroadcastEvent() {
        // The collector replays the click through the view on the first UserLogged event and
        // ends there. Each showLogin replaces the collector of the one before.
        loginBroadcastEventJob?.cancel()
        loginBroadcastEventJob = scope.launch {
            broadcastEventBus.event.collect {
                if (it is UserLogged) {
                    // Cancellation is cooperative, so the view callback on the next line still
                    // runs before collection stops.
                    loginBroadcastEventJob?.cancel()
                    view?.favoritePropertyClick()
                }
            }
        }
    }

    /**
     * Holds the collector started by the latest click; onClickFavorite cancels and replaces it
     * each time.
     */
    private var emptyAssignationBroadcastEventJob: Job? = null

    private fun subscribeEmptyAssignationBroadcastEvent(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emptyAssignationBroadcastEventJob?.cancel()
        emptyAssignationBroadcastEventJob = scope.launch {
            broadcastEventBus.event.collect {
                // The enum constant is matched by its name string, so renaming that constant would
                // stop this branch from matching.
                if (it is BroadcastMessages &&
                    it.name == "FAVORITE_UPDATE_TO_EMPTY_ASSIGNATION_LISTS"
                ) {
                    // Uses the model captured when this collector was started, not whatever state
                    // the icon holds when the event arrives.
                    view?.changeStatusFavorite(favoriteIconButtonUiModel.toUnselected())
                }
            }
        }
    }
}
