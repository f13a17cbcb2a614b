/*
 * Drives a favorite icon button. It keeps the button's selected or unselected model in a state
 * flow and sends one-shot side effects (animation, error, confirm dialog, property click) through
 * a shared flow. A click first emits Animate. If the user is logged in, it then adds or removes
 * the favorite through the use cases; if not, it records a pending login and opens the login
 * screen. A broadcast collector started at construction turns that pending login into a
 * FavoritePropertyClick effect, and it unselects the button on one named broadcast. Clicks do
 * nothing beyond animating until setInitialModel has supplied a model.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either

import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteUseCase
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.favorite.domain.usecase.IsFavoriteDeletableUseCase
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.viewmodel.IconFavoriteViewModel
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstalledNavigator
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import timber.log.Timber

/**
 * All coroutines here run in viewModelScope, so pending use-case calls and the broadcast
 * collection are cancelled when the view model is cleared.
 */
class IconFavoriteInstalledViewModel(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val tracker: IconFavoriteTracker,
    private val navigator: IconFavoriteInstalledNavigator,
    private val broadcastEventBus: BroadcastEventBus,
    private val isFavoriteDeletableUseCase: IsFavoriteDeletableUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : ViewModel(), IconFavoriteViewModel {

    /**
     * Set only by the two paths that open login, and cleared on the first UserLogged event. Logins
     * started elsewhere therefore don't produce a property click.
     */
    private var waitingForLogin = false

    /**
     * Null until setInitialModel is called.
     */
    private val _uiState = MutableStateFlow<FavoriteIconButtonUiModel?>(null)
    override val uiState: StateFlow<FavoriteIconButtonUiModel?> = _uiState.asStateFlow()

    /**
     * No replay and no buffer. An effect emitted while nothing collects is dropped, and while a
     * collector exists emit suspends until it is taken.
     */
    private val _sideEffects = MutableSharedFlow<IconFavoriteViewModel.SideEffect>()
    override val sideEffects: SharedFlow<IconFavoriteViewModel.SideEffect> =
        _sideEffects.asSharedFlow()

    /**
     * Subscribing at construction keeps the UserLogged handling active before any click opens
     * login.
     */
    init {
        subscribeToBroadcastEvents()
    }

    override fun setInitialModel(model: FavoriteIconButtonUiModel) {
        _uiState.value = model
    }

    /**
     * Animate is emitted before the null check, so the view animates even when there is no model
     * yet. For a logged-in user, the current variant picks the action: UnSelected adds and
     * Selected removes.
     */
    override fun onClickFavorite() {
        viewModelScope.launch {
            _sideEffects.emit(IconFavoriteViewModel.SideEffect.Animate)
            val model = _uiState.value ?: return@launch
            when {
                isUserLoggedUseCase.userIsLogged() -> {
                    when (model) {
                        is FavoriteIconButtonUiModel.UnSelected -> doAddFavorite(model)
                        is FavoriteIconButtonUiModel.Selected -> doRemoveFavorite(model)
                    }
                }
                else -> {
                    // The add attempt is tracked even though the add itself waits for login.
                    tracker.trackAddFavourite(model.favoriteIconTrack)
                    waitingForLogin = true
                    navigator.showLoginForResult(requestCode, InitialFragmentType.BenefitsFavorite)
                }
            }
        }
    }

    /**
     * Unlike onClickFavorite, this path only ever adds. When the user is logged in, a Selected or
     * null model is ignored. When not logged in, login opens even with a null model, and only the
     * tracking is skipped.
     */
    override fun onFavoriteAdded() {
        viewModelScope.launch {
            _sideEffects.emit(IconFavoriteViewModel.SideEffect.Animate)
            val model = _uiState.value
            when {
                isUserLoggedUseCase.userIsLogged() -> {
                    when (model) {
                        is FavoriteIconButtonUiModel.UnSelected -> doAddFavorite(model)
                        else -> Unit
                    }
                }
                else -> {
                    if (model != null) {
                        tracker.trackAddFavourite(model.favoriteIconTrack)
                    }
                    waitingForLogin = true
                    navigator.showLoginForResult(requestCode, InitialFragmentType.BenefitsFavorite)
                }
            }
        }
    }

    /**
     * Uses the model passed in rather than the current state. Only a Selected model is moved to
     * unselected and tracked; anything else is ignored.
     */
    override fun onUnAssignFavoriteFromAllListsSuccess(model: FavoriteIconButtonUiModel) {
        viewModelScope.launch {
            if (model is FavoriteIconButtonUiModel.Selected) {
                _uiState.emit(model.toUnselected())
                tracker.trackFavouriteRemoved()
            }
        }
    }

    /**
     * Tracks the attempt before calling the use case, so failures are tracked as attempts too. On
     * success, the state becomes Selected before navigation to the list-assignation screen. On
     * failure, the error is logged by its kind and ShowError follows.
     */
    private suspend fun doAddFavorite(model: FavoriteIconButtonUiModel.UnSelected) {
        tracker.trackAddFavourite(model.favoriteIconTrack)
        val propertyKey = propertyKeyViewDomainMapper.map(model.propertyKey)
        when (val result =
            addFavoriteUseCase.addFavorite(propertyKey, model.favoriteIconTrack.promotionId)) {
            is Either.Right -> {
                val favoriteResult = result.value
                // The success value is nullable. If it or its id is null, orEmpty yields an empty
                // id, and the count is passed on as null.
                val favoriteId = favoriteResult?.favoriteId.orEmpty()
                _uiState.emit(model.toSelected(favoriteId))
                tracker.trackFavouriteAdded(
                    model.favoriteIconTrack,
                    favoriteResult?.favoriteCount
                )
                // Tracking is fixed to the ADS channel, and the page type name comes from the
                // track of the model that was clicked.
                navigator.showFavoritesNewAssignation(
                    FavoriteAssignationArguments(
                        favoriteId = favoriteId,
                        favoriteCount = favoriteResult?.favoriteCount,
                        FavoriteAssignationTracking(
                            pageType = model.favoriteIconTrack.pageType.pageType.name,
                            channel = Channel.ADS.rawValue
                        )
                    )
                )
            }
            is Either.Left -> {
                when (val value = result.value) {
                    is AddFavoriteError.CannotGetUserId -> {
                        Timber.e("Error getting user ID to add favorite")
                    }
                    is AddFavoriteError.CannotAddFavorite -> {
                        Timber.e(value.throwable, "Error adding favorite")
                    }
                }
                _sideEffects.emit(IconFavoriteViewModel.SideEffect.ShowError)
            }
        }
    }

    /**
     * Checks whether the favorite can be deleted before removing it. When the check returns true,
     * it removes the favorite at once. When it returns false, it asks the view to confirm, passing
     * the id and the model. When the check itself fails, it shows an error.
     */
    private suspend fun doRemoveFavorite(model: FavoriteIconButtonUiModel.Selected) {
        tracker.trackRemoveFavourite(model.favoriteIconTrack)
        when (val result = isFavoriteDeletableUseCase.isFavoriteDeletable(model.favoriteId)) {
            is Either.Right -> {
                if (result.value) {
                    removeFavorite(model)
                } else {
                    _sideEffects.emit(
                        IconFavoriteViewModel.SideEffect.ShowConfirmDialog(model.favoriteId, model)
                    )
                }
            }
            is Either.Left -> {
                _sideEffects.emit(IconFavoriteViewModel.SideEffect.ShowError)
            }
        }
    }

    /**
     * The state is switched to unselected only after the use case succeeds, so a failed removal
     * leaves the button selected.
     */
    private suspend fun removeFavorite(model: FavoriteIconButtonUiModel.Selected) {
        val propertyKey = propertyKeyViewDomainMapper.map(model.propertyKey)
        when (val result = removeFavoriteUseCase.removeFavorite(model.favoriteId, propertyKey)) {
            is Either.Right -> {
                val value = result.value
                _uiState.emit(model.toUnselected())
                tracker.trackFavouriteRemoved()
            }
            is Either.Left -> {
                // Both error kinds are only logged here. ShowError is emitted afterwards in every
                // failure case.
                when (val value = result.value) {
                    RemoveFavoriteError.CannotGetUserId -> {
                        Timber.e("Error getting user ID to remove favorite")
                    }
                    is RemoveFavoriteError.CannotRemoveFavorite -> {
                        Timber.e(value.throwable, "Error removing favorite")
                    }
                }
                _sideEffects.emit(IconFavoriteViewModel.SideEffect.ShowError)
            }
        }
    }

    private fun subscribeToBroadcastEvents() {
        viewModelScope.launch {
            // distinctUntilChanged drops an event equal to the one just before it. For example,
            // two identical broadcasts in a row are handled once.
            broadcastEventBus.event
                .distinctUntilChanged()
                .collect { event ->
                    when (event) {
                        is BroadcastMessages ->
                            when (event.name) {
                                "FAVORITE_UPDATE_TO_EMPTY_ASSIGNATION_LISTS" -> {
                                    // Applies toUnselected to whatever model is current and skips
                                    // when no model has been set.
                                    _uiState.value?.let {
                                        _uiState.emit(it.toUnselected())
                                    }
                                }
                            }
                        is UserLogged -> {
                            // The flag is cleared before emitting, so a later UserLogged event
                            // does not repeat the property click.
                            if (waitingForLogin) {
                                waitingForLogin = false
                                _sideEffects.emit(IconFavoriteViewModel.SideEffect.FavoritePropertyClick)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Passed to showLoginForResult by both onClickFavorite and onFavoriteAdded, so both login
     * paths use the same code.
     */
    companion object {
        // Request code used when opening the login screen for a result
        private const val requestCode = 5942
    }
}
