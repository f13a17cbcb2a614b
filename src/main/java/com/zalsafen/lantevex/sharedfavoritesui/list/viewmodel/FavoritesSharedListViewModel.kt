/*
 * Drives the shared favorites list screen. The opening link is parsed, tracked and used to load
 * the first page; later pages and sort changes use the URL the screen passes back. Each load maps
 * the pagination to a request, calls the use case, maps the result and keeps it for sharing.
 * isSearching allows one load at a time, and pendingFirstPage holds the latest first page asked
 * for during a load. Use case errors end as no-more-data, not-available or a rethrown error.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListError
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListPagination
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListUiModel
import com.zalsafen.lantevex.sharedfavoritesui.list.model.SharedUrlUiModel
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListDomainUiMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListUiRequestMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.SharedUrlUiMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.tracker.FavoritesSharedListTracker

class FavoritesSharedListViewModel(
    private val tracker: FavoritesSharedListTracker,
    private val favoritesSharedListDomainUiMapper: FavoritesSharedListDomainUiMapper,
    private val getFavoritesSharedListUseCase: GetFavoritesSharedListUseCase,
    private val favoritesListSharedUrlMapper: FavoritesListSharedUrlMapper,
    private val favoritesSharedListUiRequestMapper: FavoritesSharedListUiRequestMapper,
    private val sharedUrlUiMapper: SharedUrlUiMapper
) : BaseViewModel<FavoritesSharedListErrorState, FavoritesSharedListSideEffect, FavoritesSharedListSuccessState>() {

    /**
     * Starts at the favorites default and is replaced on every sort change, even one without a
     * URL, so the next first page or later page uses the new order.
     */
    private var sortBy = FilterSortBy.defaultFavorites

    private var isSearching = false

    /**
     * A first page asked for while another load was running; it runs as soon as that load ends.
     */
    private var pendingFirstPage: FavoritesSharedListPagination? = null

    /**
     * The list last loaded; sharing uses its shared URL.
     */
    private var favorites: FavoritesSharedListUiModel? = null

    /**
     * intent is the link the screen was opened with; one that names no list shows the
     * not-available screen.
     */
    fun onViewShown(intent: String?) {
        // A null intent and a link without ?l= or &h= both give null and return here, before any
        // tracking.
        val sharedUrl = intent?.let(sharedUrlUiMapper::map)
        if (sharedUrl == null) {
            emitError(FavoritesSharedListErrorState.NotAvailableList)
            return
        }
        tracker.trackSharedListDeepLinkOpened(sharedUrl)
        doGetFavorites(FavoritesSharedListPagination.FirstPage(sortBy, sharedUrl))
    }

    fun onBottomReached(sharedUrl: SharedUrlUiModel?) {
        // Without a URL there is nothing to page. A page asked for while a load runs is dropped by
        // doGetFavorites, not queued.
        if (sharedUrl == null) return
        doGetFavorites(FavoritesSharedListPagination.Paginated(sortBy, sharedUrl))
    }

    fun onSelectedSortOptionChange(sortBy: SortingDialogItemUiModel, sharedUrl: SharedUrlUiModel?) {
        this.sortBy = FilterSortBy.from(sortBy.value)
        if (sharedUrl == null) return
        val firstPage = FavoritesSharedListPagination.FirstPage(this.sortBy, sharedUrl)
        // During a load the first page is queued instead of dropped. A second change before the
        // load ends replaces the queued one, so only the latest sort is loaded.
        if (isSearching) pendingFirstPage = firstPage else doGetFavorites(firstPage)
    }

    fun onMapButtonClick(title: String) {
        emitSideEffect(FavoritesSharedListSideEffect.NavigateToFavoritesSharedMap(title))
    }

    fun onNewSearchButtonClick() {
        tracker.trackNewSearchButtonClicked()
        emitSideEffect(FavoritesSharedListSideEffect.NavigateToHome)
    }

    /**
     * Nothing happens while no list is loaded or the list has no shared URL.
     */
    fun onSharedListClick(listName: String) {
        // The click is tracked before the check below, so it is counted even when nothing is
        // shared.
        tracker.trackShareFavoritesListClicked()
        favorites?.sharedUrl?.let { sharedUrl ->
            emitSideEffect(
                FavoritesSharedListSideEffect.NavigateToShareList(
                    shareArgument = favoritesListSharedUrlMapper.map(sharedUrl.url, listName)
                )
            )
        }
    }

    /**
     * Only one load runs at a time; later calls are ignored until it ends.
     */
    private fun doGetFavorites(pagination: FavoritesSharedListPagination) {
        if (isSearching) return
        isSearching = true
        launch {
            val isFirstPage = pagination is FavoritesSharedListPagination.FirstPage
            // Loading is emitted only for the first page, so paging keeps the list on screen.
            if (isFirstPage) emitSuccess(FavoritesSharedListSuccessState.Loading)
            try {
                // The result is mapped with this pagination's sort, so the dialog marks the order
                // the page was loaded with even if sortBy has changed since.
                val favorites = favoritesSharedListDomainUiMapper.map(
                    getFavoritesSharedListUseCase.getFavoritesSharedList(
                        request = favoritesSharedListUiRequestMapper.map(pagination),
                        isFirstPage = isFirstPage
                    ),
                    pagination.sortBy.value
                )
                this@FavoritesSharedListViewModel.favorites = favorites
                // Cleared before runPendingFirstPage, so the queued load is not ignored by the
                // guard at the top of doGetFavorites.
                isSearching = false
                // A queued first page supersedes this result, which is then not emitted. For
                // example, after a sort change during a page load, only the newly sorted list is
                // shown.
                if (runPendingFirstPage()) return@launch
                // The empty state follows totalFavorites, not the cards, so a page whose items are
                // all non-property still gives Data.
                if (favorites.totalFavorites == 0) {
                    emitSuccess(FavoritesSharedListSuccessState.EmptyList(favorites.sharedListTitle))
                } else {
                    emitSuccess(FavoritesSharedListSuccessState.Favorites.Data(favorites))
                }
            } catch (error: GetFavoritesSharedListError) {
                isSearching = false
                // A queued first page also replaces this error, which is then neither tracked nor
                // shown.
                if (runPendingFirstPage()) return@launch
                manageError(error)
            }
        }
    }

    private fun runPendingFirstPage(): Boolean {
        val pending = pendingFirstPage ?: return false
        pendingFirstPage = null
        doGetFavorites(pending)
        return true
    }

    private fun manageError(error: GetFavoritesSharedListError) {
        when (error) {
            // Paging past the end is reported as a success state, not an error.
            GetFavoritesSharedListError.NoMoreDataThrowable ->
                emitSuccess(FavoritesSharedListSuccessState.Favorites.NoMoreData)
            GetFavoritesSharedListError.FavoritesSharedListNotAvailable ->
                emitError(FavoritesSharedListErrorState.NotAvailableList)
            is GetFavoritesSharedListError.CannotGetFavoritesSharedList -> {
                // Left to the base view model, which shows network and server errors.
                tracker.trackGenericError()
                throw error.error
            }
        }
    }
}
