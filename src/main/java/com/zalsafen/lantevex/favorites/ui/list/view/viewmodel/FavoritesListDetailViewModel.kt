/*
 * Loads one favorites list for a logged-in user, pages through it, and turns the results into
 * success states and one-shot side effects for the screen. onViewShown checks the login state,
 * then either reuses the cached model or calls doGetFavorites, which fetches through
 * getFavoritesList, merges later pages into the cached model and emits a data, empty or error
 * state. The fields isSearching, sortBy, favorites and hasInviteToCollaboratePermissions are
 * shared by these paths. onFavoritesUpdated clears the cache to force a reload, onFavoriteUnAssign
 * edits it in place, and the share actions read its sharedUrl. The contact callbacks rebuild the
 * current success state with the new contact model.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListDetailPresentationModel
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.GetCollaborativeUrlUseCase
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListDomainModel
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListArguments
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListDetailDomainPresentationMapper
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

/**
 * The mutable fields below are plain vars, written both from UI callbacks and from coroutines
 * started with launch.
 */
class FavoritesListDetailViewModel(
    private val userIsUserLoggedUseCase: IsUserLoggedUseCase,
    private val tracker: FavoritesListTracker,
    private val getFavoritesListUseCase: GetFavoritesListUseCase,
    private val favoritesListDetailDomainPresentationMapper: FavoritesListDetailDomainPresentationMapper,
    private val favoritesListSharedUrlMapper: FavoritesListSharedUrlMapper,
    private val getCollaborativeUrlUseCase: GetCollaborativeUrlUseCase
) : BaseViewModel<Nothing, FavoritesListDetailSideEffect, FavoritesListDetailSuccessState>() {

    /**
     * Only onViewShown checks this flag. doGetFavorites does not, so onBottomReached and
     * onSelectedSortOptionChange start loads even while one is running.
     */
    private var isSearching = false
    /**
     * Only onSelectedSortOptionChange writes this. The sortBy argument of onViewShown is used for
     * that one load and is not stored, so later pages use this value.
     */
    private var sortBy = FilterSortBy.defaultFavorites
    /**
     * Null means the next onViewShown fetches the first page. Otherwise it holds every item
     * gathered across pages, and the same object is grown in place.
     */
    private var favorites: FavoritesListDetailPresentationModel? = null
    /**
     * Refreshed from every mapped page. It decides whether onSharedListClick opens the share modal
     * or shares directly.
     */
    private var hasInviteToCollaboratePermissions = false

    internal fun setSearching(isSearching: Boolean) {
        this.isSearching = isSearching
    }

    /**
     * Only one load runs at a time. The flag is cleared when a load succeeds, when manageError
     * runs, when cached favorites are reused, when the user is not logged in, or when reading the
     * login state fails. Later calls are ignored until then.
     */
    fun onViewShown(sortBy: FilterSortBy = this.sortBy, favoritesListId: String) {
        // A call made while a load is running is dropped, not queued.
        if (isSearching) return

        isSearching = true
        launch {
            val isUserLogged = try {
                userIsUserLoggedUseCase.userIsLogged()
            } catch (t: Throwable) {
                // The flag is cleared before rethrowing, so a later onViewShown can try again.
                isSearching = false
                tracker.trackGenericError()
                throw t
            }

            try {
                when {
                    // The logged-in path leaves the flag set. It is cleared by the cache branch in
                    // showFavoritesUserLogged or by the outcome of doGetFavorites. doGetFavorites
                    // runs in its own launch, so its failures never reach this catch.
                    isUserLogged -> {
                        showFavoritesUserLogged(sortBy, favoritesListId)
                    }
                    else -> {
                        isSearching = false
                        emitSuccess(FavoritesListDetailSuccessState.UserNotLogged)
                    }
                }
            } catch (t: Throwable) {
                tracker.trackGenericError()
                throw t
            }
        }
    }

    private fun showFavoritesUserLogged(sortBy: FilterSortBy, favoritesListId: String) {
        // Tracked on every logged-in show, including when the cached model is reused.
        tracker.trackFavoritesListViewed()
        if (favorites == null) {
            doGetFavorites(FavoritesListArguments.FirstPage(sortBy, favoritesListId))
        } else {
            // No new state is emitted here, so the screen keeps whatever state it last received.
            isSearching = false
            tracker.trackFavoritesListLoaded(favorites!!.trackingModel)
        }
    }

    private fun doGetFavorites(arguments: FavoritesListArguments) {
        // This runs in a separate coroutine, so the caller returns before the fetch ends. Every
        // failure goes through manageError.
        launch {
            try {
                val favorites = getFavoritesList(arguments)

                // On later pages this is the cached first-page model, so the count is the value
                // taken from the first page.
                if (favorites.totalFavorites == 0) {
                    emitSuccess(
                        FavoritesListDetailSuccessState.EmptyListDetailSuccess(
                            favoritesEditListUiModel = favorites.favoritesEditListUiModel,
                            editCollaborativeListPresentationModel = favorites.favoritesEditCollaborativeListPresentationModel
                        )
                    )
                } else {
                    emitSuccess(FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data(favorites))
                }
                // The flag is cleared only after the state is emitted.
                setSearching(false)
                tracker.trackFavoritesListLoaded(favorites.trackingModel)
            } catch (throwable: Throwable) {
                manageError(throwable)
            }
        }
    }

    private suspend fun getFavoritesList(arguments: FavoritesListArguments): FavoritesListDetailPresentationModel {
        // This one flag controls four things: the Loading state, the use case's paging, the header
        // side effect and the merge step.
        val isFirstPage: Boolean = arguments is FavoritesListArguments.FirstPage
        if (isFirstPage) emitSuccess(FavoritesListDetailSuccessState.Loading)
        val favoritesListDomainModel: FavoritesListDomainModel = getFavoritesListUseCase.getFavoritesList(
            favoritesListId = arguments.favoritesListId,
            sortByValue = arguments.sortBy.value,
            isFirstPage = isFirstPage
        )
        return favoritesListDetailDomainPresentationMapper.map(
            favoritesListDomainModel,
            arguments.sortBy.value
        ).also {
            // This is set before the merge, so a later page can change the share behaviour.
            hasInviteToCollaboratePermissions = it.showInviteToCollaborateOption
            if (isFirstPage) {
                // The header (title, edit and share icons) is set up only for a first page, so it
                // is also set again after a sort change.
                setUpFavoritesListParams(it)
            }
        }.let {
            // For example, if the cache holds 20 items and the new page brings 10, the cached
            // model grows to 30 items and is returned. A first page replaces the cache.
            appendPaginatedFavorites(it, arguments is FavoritesListArguments.FirstPage)
        }.also {
            favorites = it
        }
    }

    private fun setUpFavoritesListParams(favoritesListDetailPresentationModel: FavoritesListDetailPresentationModel) {
        emitSideEffect(
            FavoritesListDetailSideEffect.InitializeFavoritesListDetail(
                listName = favoritesListDetailPresentationModel.title,
                showEditIcon = favoritesListDetailPresentationModel.showEditIcon,
                showShareIcon = favoritesListDetailPresentationModel.showShareIcon
            )
        )
    }

    /**
     * This acts only when the current state is a FavoritesDetailSuccess; in any other state it
     * returns. Data keeps the list and replaces the sent-contact model. NoMoreData is rebuilt with
     * contactBarClicked set to null.
     */
    fun onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        val currentSuccessState =
            (_state.value as? UiState.Success<*>)?.data as? FavoritesListDetailSuccessState.FavoritesDetailSuccess
                ?: return

        when (currentSuccessState) {
            is FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data -> {
                emitSuccess(
                    FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data(
                        favorites = currentSuccessState.favorites.copy(oneClickContactSentPresentationModel = oneClickContactSentPresentationModel)
                    )
                )
            }
            is FavoritesListDetailSuccessState.FavoritesDetailSuccess.NoMoreData -> {
                emitSuccess(
                    FavoritesListDetailSuccessState.FavoritesDetailSuccess.NoMoreData(
                        oneClickContactSentPresentationModel,
                        null
                    )
                )
            }
        }
    }

    /**
     * This mirrors onOneClickContactSentModalSuccess. Here NoMoreData is rebuilt without the
     * sent-contact model.
     */
    fun onOneClickLeadComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        val currentSuccessState =
            (_state.value as? UiState.Success<*>)?.data as? FavoritesListDetailSuccessState.FavoritesDetailSuccess
                ?: return

        when (currentSuccessState) {
            is FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data -> {
                emitSuccess(
                    FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data(
                        favorites = currentSuccessState.favorites.copy(contactBarClickedPresentationModel = contactBarPresentationModel)
                    )
                )
            }
            is FavoritesListDetailSuccessState.FavoritesDetailSuccess.NoMoreData -> {
                emitSuccess(
                    FavoritesListDetailSuccessState.FavoritesDetailSuccess.NoMoreData(
                        oneClickContactSent = null,
                        contactBarClicked = contactBarPresentationModel
                    )
                )
            }
        }
    }

    /**
     * The merge mutates the cached items list. If a page that is not the first arrives while the
     * cache is null, that page is returned as it is.
     */
    private fun appendPaginatedFavorites(
        paginatedFavorites: FavoritesListDetailPresentationModel,
        isFirstPage: Boolean
    ): FavoritesListDetailPresentationModel {
        if (!isFirstPage) {
            favorites?.items?.addAll(paginatedFavorites.items)
            favorites?.let { return it }
        }

        return paginatedFavorites
    }


    private fun manageError(throwable: Throwable) {
        // The flag is cleared first, so that the next onViewShown can start a load.
        isSearching = false
        when (throwable) {
            is NoMoreDataThrowable -> emitSuccess(
                FavoritesListDetailSuccessState.FavoritesDetailSuccess.NoMoreData(
                    oneClickContactSent = null,
                    contactBarClicked = null
                )
            )
            is UserNoLoggedThrowable -> emitSuccess(FavoritesListDetailSuccessState.UserNotLogged)
            is ApiError.ClientError4XX.UnauthorizedError -> {
                // The UserNotLogged state is emitted first, and the error is then still rethrown
                // out of doGetFavorites' launch.
                emitSuccess(FavoritesListDetailSuccessState.UserNotLogged)
                throw throwable
            }
            else -> {
                tracker.trackGenericError()
                throw throwable
            }
        }
    }

    fun onBottomReached(favoritesListId: String) {
        // This uses the stored sortBy and is not guarded by isSearching.
        return doGetFavorites(FavoritesListArguments.Paginated(sortBy, favoritesListId))
    }

    fun onMapButtonClick(listName: String) {
        emitSideEffect(FavoritesListDetailSideEffect.NavigateToFavoritesMapDetail(listName))
    }

    fun onSelectedSortOptionChange(sortBy: SortingDialogItemUiModel, favoritesListId: String) {
        // Changing the sort always reloads from the first page, which emits Loading and replaces
        // the cache once the load succeeds.
        this.sortBy = FilterSortBy.from(sortBy.value)
        doGetFavorites(arguments = FavoritesListArguments.FirstPage(this.sortBy, favoritesListId))
    }

    fun onNewSearchButtonClick() {
        tracker.trackNewSearchButtonClicked()
        emitSideEffect(FavoritesListDetailSideEffect.NavigateToSearch)
    }

    fun onFavoritesUpdated(favoritesListId: String) {
        // Clearing the cache makes onViewShown fetch again. The call is still dropped if a load is
        // running.
        favorites = null
        onViewShown(favoritesListId = favoritesListId)
    }

    fun onFavoriteUnAssign(favoriteId: String) {
        // This does nothing when nothing is cached. It removes only Item entries with a matching
        // favoriteId and does not change totalFavorites. Other entry kinds stay in the list, so
        // they count toward the size check that follows.
        favorites?.let { favorites ->
            favorites.items.removeIf {
                it is FavoritePropertyEntryPresentationModel.Item && it.favoriteIconPresentationModel.favoriteId == favoriteId
            }
            if (favorites.items.size == 0) {
                emitSuccess(
                    FavoritesListDetailSuccessState.EmptyListDetailSuccess(
                        favoritesEditListUiModel = favorites.favoritesEditListUiModel,
                        editCollaborativeListPresentationModel = favorites.favoritesEditCollaborativeListPresentationModel
                    )
                )
            } else {
                emitSuccess(FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data(favorites))
            }
        }
    }

    fun onUserNotLoggedError() {
        emitSuccess(FavoritesListDetailSuccessState.UserNotLogged)
    }

    /**
     * Differs from onCollaborateButtonClick only in the tracking event it sends.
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
     * Either result: a Left is ignored, so a failed request shows nothing. A Right is mapped as a
     * collaborative share.
     */
    private suspend fun getCollaborativeUrl(favoritesListId: String, listName: String) =
        getCollaborativeUrlUseCase.getCollaborativeUrl(favoritesListId).fold(
            ifLeft = {
                // Failures are ignored
            },
            ifRight = {
                emitSideEffect(
                    FavoritesListDetailSideEffect.NavigateToShareListDetail(
                        shareArgument = favoritesListSharedUrlMapper.map(
                            it,
                            listName,
                            isCollaborative = true
                        )
                    )
                )
            }
        )


    fun onShareOptionClick(listName: String) {
        // This shares directly, whatever the collaborate permission is.
        tracker.trackInviteToSeeListClicked()
        onShareList(listName)
    }

    fun onCollaborateModalClosed() {
        tracker.trackCollaborateFavoritesListClosed()
    }

    fun onSharedListClick(listName: String) {
        tracker.trackShareFavoritesListClicked()
        // A user who can invite collaborators gets the modal first instead of an immediate share.
        if (hasInviteToCollaboratePermissions) {
            emitSideEffect(FavoritesListDetailSideEffect.ShowShareFavoritesListModalDetail)
            return
        }
        onShareList(listName)
    }

    private fun onShareList(listName: String) {
        // Nothing is emitted when no list is cached or the list has no sharedUrl. The mapper is
        // called without the collaborative flag.
        favorites?.let { favorites ->
            favorites.sharedUrl?.let {
                emitSideEffect(
                    FavoritesListDetailSideEffect.NavigateToShareListDetail(
                        shareArgument = favoritesListSharedUrlMapper.map(
                            it,
                            listName
                        )
                    )
                )
            }
        }
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<FavoritePropertyEntryPresentationModel>>) {
        // Collected impressions are passed to the tracker unchanged.
        tracker.trackListItemsMerchan(impressions)
    }
}
