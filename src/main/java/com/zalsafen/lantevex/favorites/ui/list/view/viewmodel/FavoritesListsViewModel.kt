/*
 * Backs the favorites lists screen by choosing, on entry, whether to handle a collaboration
 * invitation, jump to the not-contacted filter, or load the user's lists. Loading checks login
 * first, maps the fetched lists to a presentation model, tracks the view and emits an empty or
 * filled state with a notification-permission modal flag. Invitations are resolved either from a
 * token status lookup or from an explicit accept, and both end in a list reload plus optional
 * navigation. Lasting screen content goes out through emitSuccess and emitError, while navigation
 * and toasts go out as one-off side effects.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.usecase.IsNotificationPermissionModalVisibleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateNotificationPermissionModalVisibleUseCase
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesFilterType
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListsPresentationModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.TokenStatus
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.AcceptCollaborationError
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.AcceptCollaborationUseCase
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.GetCollaborativeTokenStatusUseCase
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.GetCollaborativeUrlUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorite.domain.usecase.CreateNewFavoritesListError
import com.zalsafen.lantevex.favorite.domain.usecase.CreateNewFavoritesListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsError
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListsTracker
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesFilteredListDetailArgumentMapper
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

/**
 * The three type arguments line up with the calls below: emitError takes FavoritesListsErrorState,
 * emitSideEffect takes FavoritesListsSideEffect and emitSuccess takes FavoritesListsState.
 */
class FavoritesListsViewModel(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getFavoritesListsUseCase: GetFavoritesListsUseCase,
    private val favoritesListsDomainUiMapper: FavoritesListsDomainUiMapper,
    private val tracker: FavoritesListsTracker,
    private val createNewFavoritesListUseCase: CreateNewFavoritesListUseCase,
    private val favoritesListSharedUrlMapper: FavoritesListSharedUrlMapper,
    private val getCollaborativeTokenStatusUseCase: GetCollaborativeTokenStatusUseCase,
    private val acceptCollaborationUseCase: AcceptCollaborationUseCase,
    private val getCollaborativeUrlUseCase: GetCollaborativeUrlUseCase,
    private val favoritesFilteredListDetailArgumentMapper: FavoritesFilteredListDetailArgumentMapper,
    private val notificationPermissionHelper: NotificationPermissionHelper,
    private val isNotificationPermissionModalVisibleUseCase: IsNotificationPermissionModalVisibleUseCase,
    private val updateNotificationPermissionModalVisibleUseCase: UpdateNotificationPermissionModalVisibleUseCase
) : BaseViewModel<FavoritesListsErrorState, FavoritesListsSideEffect, FavoritesListsState>() {

    /**
     * With both defaults null the else branch runs, so a plain call just loads the lists;
     * dataIntent is only read as the collaborative token.
     */
    fun onViewShown(launcherId: String? = null, dataIntent: String? = null) {
        launch {
            when (launcherId) {
                "COLLABORATIVE_LIST" -> askForCollaboration(dataIntent)
                "NOT_CONTACTED" -> redirectToNotContactedList()
                else -> getFavoritesLists()
            }
        }
    }

    /**
     * Unlike onFilterClick, which uses the same mapper, this redirect is emitted as a success
     * state rather than a side effect, and no lists are fetched.
     */
    private fun redirectToNotContactedList() {
        emitSuccess(
            FavoritesListsState.RedirectToFilterList(
                arguments = favoritesFilteredListDetailArgumentMapper.map(
                    filterType = FavoritesFilterType.NOT_CONTACTED
                )
            )
        )
    }

    /**
     * The token status is resolved before the lists are loaded in the same coroutine. A null or
     * empty token still gets a status lookup (as an empty string), but the later load then treats
     * a not-logged user as the plain favorites case.
     */
    private fun askForCollaboration(collaborativeToken: String?) {
        launch {
            getCollaborativeTokenStatus(collaborativeToken.orEmpty())
            getFavoritesLists(isFromCollaborativeInvitation = !collaborativeToken.isNullOrEmpty())
        }
    }

    /**
     * Lookup failures are swallowed by the empty mapLeft, so nothing is emitted; each resolved
     * status goes to exactly one handler.
     */
    private suspend fun getCollaborativeTokenStatus(collaborativeToken: String) {
        getCollaborativeTokenStatusUseCase.getCollaborativeTokenStatus(collaborativeToken)
            .mapLeft { }
            .map { tokenStatus ->
                when (tokenStatus.status) {
                    TokenStatus.PENDING -> onCollaborateInvitationPending()

                    // The list id may be null; the handler then reloads the lists without
                    // navigating.
                    TokenStatus.ALLOWED -> onCollaborateInvitationAllowed(tokenStatus.favoritesListId)

                    TokenStatus.LIMIT_REACHED -> onCollaborativeInvitationLimitReached()

                    TokenStatus.NOT_FOUND -> onCollaborativeInvitationNotFound()
                }
            }
    }

    /**
     * Only tracks and asks the view to show the accept prompt; acceptance comes back through
     * onCollaborativeInvitationAccepted.
     */
    private fun onCollaborateInvitationPending() {
        tracker.trackAcceptCollaborateFormShowed()
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.CollaborativeInvitationPending
        )
    }

    /**
     * The reload runs in its own launched coroutine, so the navigation side effect is emitted
     * without waiting for the lists to arrive. In askForCollaboration this reload comes on top of
     * the one that follows the status lookup.
     */
    private fun onCollaborateInvitationAllowed(favoritesListId: String?) {
        onFavoritesListsUpdated()
        if (favoritesListId != null) {
            emitSideEffect(
                sideEffect = FavoritesListsSideEffect.NavigateToFavoritesList(favoritesListId)
            )
        }
    }

    /**
     * Emits Loading first, then stops early with a not-logged error if there is no session, so the
     * lists use case is only called for logged-in users.
     */
    private fun getFavoritesLists(isFromCollaborativeInvitation: Boolean = false) {
        launch {
            emitSuccess(state = FavoritesListsState.Loading)
            if (!isUserLoggedUseCase.userIsLogged()) {
                onUserNotLogged(isFromCollaborativeInvitation)
                return@launch
            }
            getFavoritesListsUseCase
                .getFavoritesLists()
                .mapLeft { throwable -> handleError(throwable, isFromCollaborativeInvitation) }
                .map { favoritesLists ->
                    val uiModel = favoritesListsDomainUiMapper.map(favoritesLists)
                    tracker.trackFavoritesListsViewed(
                        screenTrackingModel = uiModel.trackingModel
                    )
                    // Read on every load, after the view is tracked, so the modal flag reflects
                    // the current permission each time the lists are rendered.
                    val isNotificationPermissionsVisible = isNotificationPermissionsModalVisible()
                    renderFavorites(uiModel, isNotificationPermissionsVisible)
                }
        }
    }

    /**
     * A not-logged error from the use case gets the same handling as the early login check.
     * CannotGetFavoritesLists is tracked and its wrapped error is rethrown; any other throwable is
     * dropped without emitting anything further.
     */
    private fun handleError(throwable: Throwable, isFromCollaborativeInvitation: Boolean) {
        when (throwable) {
            is GetFavoritesListsError.UserNotLogged -> {
                onUserNotLogged(isFromCollaborativeInvitation)
                return
            }
            is GetFavoritesListsError.CannotGetFavoritesLists -> {
                tracker.trackGenericError()
                throw throwable.error
            }
            else -> return
        }
    }

    /**
     * The invitation flag picks both the tracked benefits screen and the error state, so a
     * logged-out user opening an invite sees the collaborative variant.
     */
    private fun onUserNotLogged(isFromCollaborativeInvitation: Boolean) {
        if (isFromCollaborativeInvitation) {
            tracker.trackBenefitsOfCollaborateViewed()
            emitError(
                error = FavoritesListsErrorState.CollaborativeInvitationUserNotLogged
            )
        } else {
            tracker.trackBenefitsOfFavouritesViewed()
            emitError(
                error = FavoritesListsErrorState.UserNotLogged
            )
        }
    }

    private fun renderFavorites(
        uiModel: FavoritesListsPresentationModel,
        isNotificationPermissionsVisible: Boolean
    ) {
        // An empty result gets its own state that carries only the modal flag, not the
        // presentation model.
        if (uiModel.favoritesLists.isEmpty()) {
            emitSuccess(
                state = FavoritesListsState.EmptyFavoritesLists(
                    isNotificationPermissionsModalVisible = isNotificationPermissionsVisible
                )
            )
        } else {
            emitSuccess(
                state = FavoritesListsState.FavoritesLists(
                    favoritesListsPresentationModel = uiModel,
                    isNotificationPermissionsModalVisible = isNotificationPermissionsVisible
                )
            )
        }
    }

    fun onListClick(favoritesListId: String) {
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.NavigateToFavoritesList(favoritesListId = favoritesListId)
        )
    }

    /**
     * Only tracks the click; creating the list is driven elsewhere and reported back through
     * onFavoritesListsUpdated.
     */
    fun onAddNewListClicked() {
        tracker.trackAddNewListClicked()
    }

    fun onNewSearchButtonClicked() {
        tracker.trackNewSearchButtonClicked()
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.NavigateToSearch
        )
    }

    /**
     * Public hook for the view after list changes, also reused internally after creating a list or
     * allowing a collaboration.
     */
    fun onFavoritesListsUpdated() {
        getFavoritesLists()
    }

    fun onFavoritesListDeleted(listName: String) {
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.FavoritesListDeleted(
                title = listName
            )
        )
    }

    /**
     * The map block handles a created list and the mapLeft block handles a failure. A name clash
     * and any other failure are tracked differently but produce the same error side effect with
     * the requested title.
     */
    fun onSuggestedListTitleClicked(newListTitle: String) {
        launch {
            tracker.trackSuggestedFavouriteListButtonClicked()
            createNewFavoritesListUseCase
                .createNewFavoritesList(newListTitle)
                .map {
                    tracker.trackCreateSuggestedListSuccess()
                    onFavoritesListsUpdated()
                    emitSideEffect(
                        sideEffect = FavoritesListsSideEffect.CreateNewFavoritesSuggestedListSuccess(
                            title = newListTitle
                        )
                    )
                }
                .mapLeft {
                    if (it is CreateNewFavoritesListError.FavoritesListNameInUse) {
                        tracker.trackCreateSuggestedListExists()
                    } else {
                        tracker.trackCreateSuggestedListServerError()
                    }
                    emitSideEffect(
                        sideEffect = FavoritesListsSideEffect.CreateNewFavoritesSuggestedListError(
                            title = newListTitle
                        )
                    )
                }
        }
    }

    /**
     * Always emits the plain variant, never the collaborative one, whatever the entry path was.
     */
    fun onUserNotLoggedError() {
        emitError(
            error = FavoritesListsErrorState.UserNotLogged
        )
    }

    fun onSharedListClick() {
        tracker.trackShareFavoritesListClicked()
    }

    /**
     * The invite click is tracked even when sharedUrl is null, but navigation only happens with a
     * URL.
     */
    fun onShareList(sharedUrl: String?, listName: String) {
        tracker.trackInviteToSeeListClicked()
        if (sharedUrl != null) {
            emitSideEffect(
                sideEffect = FavoritesListsSideEffect.NavigateToShareList(
                    shareArgument = favoritesListSharedUrlMapper.map(
                        url = sharedUrl,
                        listName = listName
                    )
                )
            )
        }
    }

    /**
     * Differs from onCollaborateButtonClick only in the tracked event; both fetch the
     * collaborative URL.
     */
    fun onCollaborateOptionClick(favoritesListId: String, listName: String) {
        launch {
            tracker.trackInviteToCollaborateListClicked()
            getCollaborativeUrl(favoritesListId, listName)
        }
    }

    fun onCollaborateButtonClick(favoritesListId: String, listName: String) {
        launch {
            tracker.trackInviteToCollaborateIconClicked()
            getCollaborativeUrl(favoritesListId, listName)
        }
    }

    /**
     * Failures are dropped by the empty mapLeft; a fetched URL is mapped with isCollaborative set,
     * whereas onShareList relies on the mapper's default.
     */
    private suspend fun getCollaborativeUrl(favoritesListId: String, listName: String) {
        getCollaborativeUrlUseCase.getCollaborativeUrl(favoritesListId)
            .mapLeft { }
            .map { shareDetail ->
                emitSideEffect(
                    sideEffect = FavoritesListsSideEffect.NavigateToShareList(
                        shareArgument = favoritesListSharedUrlMapper.map(
                            url = shareDetail,
                            listName = listName,
                            isCollaborative = true
                        )
                    )
                )
            }
    }

    fun onCollaborateModalClosed() {
        tracker.trackCollaborateFavoritesListClosed()
    }

    fun onLongPressClick() {
        tracker.trackLongPressFavoritesListsClicked()
    }

    fun onAcceptCollaborateRejectClick() {
        tracker.trackAcceptCollaborateRejectClick()
    }

    fun onAcceptCollaborateCloseClick() {
        tracker.trackAcceptCollaborateCloseClick()
    }

    /**
     * The accept click is tracked before the null check, so it is counted even when there is no
     * token. LimitReached is matched by equality and every other error is shown as not found;
     * success goes through the same allowed path as a token status lookup.
     */
    fun onCollaborativeInvitationAccepted(collaborativeToken: String?) {
        launch {
            tracker.trackAcceptCollaborateClick()
            collaborativeToken ?: return@launch
            acceptCollaborationUseCase.acceptCollaboration(collaborativeToken)
                .mapLeft {
                    if (it == AcceptCollaborationError.LimitReached) {
                        onCollaborativeInvitationLimitReached()
                    } else {
                        onCollaborativeInvitationNotFound()
                    }
                }
                .map { favoritesListId ->
                    tracker.trackAcceptCollaborateSuccess()
                    onCollaborateInvitationAllowed(favoritesListId)
                }
        }
    }

    fun onActivatePermissionsClick() {
        tracker.trackNotificationPermissionModalClick()
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.NavigateToNotificationSettings
        )
    }

    fun onNotificationPermissionShown() {
        launch {
            tracker.trackNotificationPermissionModalShown()
            // Invoked before the current state is rewritten; its result is not used here.
            updateNotificationPermissionModalVisibleUseCase()
            // Current data only when the state is a success holding a FavoritesListsState
            val currentState = (_state.value as? BaseViewModel.UiState.Success<*>)?.data as? FavoritesListsState
            // Only the two list states carry the modal flag, so Loading, redirect or error states
            // are left unchanged.
            when (val uiState = currentState) {
                is FavoritesListsState.EmptyFavoritesLists -> {
                    emitSuccess(
                        state = uiState.copy(
                            isNotificationPermissionsModalVisible = false
                        )
                    )
                }
                is FavoritesListsState.FavoritesLists -> {
                    emitSuccess(
                        state = uiState.copy(
                            isNotificationPermissionsModalVisible = false
                        )
                    )
                }
                else -> {
                    // no-op
                }
            }
            // Sent whatever the state was, so the badge is reset even when no list state was
            // updated.
            emitSideEffect(
                sideEffect = FavoritesListsSideEffect.OnUpdateBadgeCount(
                    count = 0
                )
            )
        }
    }

    private fun onCollaborativeInvitationNotFound() {
        tracker.trackAcceptCollaborateNotFound()
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.CollaborateInvitationNotFound
        )
    }

    private fun onCollaborativeInvitationLimitReached() {
        tracker.trackAcceptCollaborateLimitReached()
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.CollaborateInvitationLimitReached
        )
    }

    /**
     * A granted permission short-circuits to false; the stored visibility is only queried when
     * permission is missing.
     */
    private suspend fun isNotificationPermissionsModalVisible(): Boolean {
        return if (notificationPermissionHelper.isGranted) {
            false
        } else {
            isNotificationPermissionModalVisibleUseCase()
        }
    }

    /**
     * Each filter type has its own tracking event, then the same argument mapper used by the
     * not-contacted redirect builds the navigation side effect.
     */
    fun onFilterClick(filterType: FavoritesFilterType) {
        when (filterType) {
            FavoritesFilterType.ALL -> tracker.trackFilteredAllFavouritesClicked()
            FavoritesFilterType.CONTACTED -> tracker.trackFilteredContactedFavouritesClicked()
            FavoritesFilterType.NOT_CONTACTED -> tracker.trackFilteredNonContactedFavouritesClicked()
        }
        emitSideEffect(
            sideEffect = FavoritesListsSideEffect.NavigateToFilterList(
                arguments = favoritesFilteredListDetailArgumentMapper.map(
                    filterType = filterType
                )
            )
        )
    }
}
