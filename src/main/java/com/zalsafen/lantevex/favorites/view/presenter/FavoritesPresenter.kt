/*
 * Drives the favorites list. Each time the screen is shown, it checks login, fetches the first
 * page once and keeps it, loads later pages on scroll, and adjusts the cached counts locally when
 * an item is unchecked. The isSearching flag guards against overlapping loads and is cleared on
 * every finishing path, success or error. Loaded results are stored in favorites, whose page count
 * feeds the next request, and each outcome is rendered on the view and reported to the tracker.
 */
package com.zalsafen.lantevex.favorites.view.presenter

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.favorite.domain.model.FavoritesRequest
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.SetCurrentFavoriteIndexUseCase
import com.zalsafen.lantevex.favorites.view.FavoritesView
import com.zalsafen.lantevex.favorites.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.view.model.FavoritesArguments
import com.zalsafen.lantevex.favorites.view.model.FavoritesViewModel
import com.zalsafen.lantevex.favorites.view.model.mapper.FavoritesDomainViewMapper
import com.zalsafen.lantevex.favorites.view.navigator.FavoritesNavigator
import com.zalsafen.lantevex.favorites.view.tracker.FavoritesTracker
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.property.ui.tracker.IconShareTracker
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class FavoritesPresenter internal constructor(
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val setCurrentFavoriteIndexUseCase: SetCurrentFavoriteIndexUseCase,
    private val tracker: FavoritesTracker,
    private val userIsUserLoggedUseCase: IsUserLoggedUseCase,
    private val favoritesDomainViewMapper: FavoritesDomainViewMapper,
    private val iconShareTracker: IconShareTracker,
    private val favoritesNavigator: FavoritesNavigator
) : BaseRxPresenter<FavoritesView>() {

    /**
     * Holds the last loaded result. It stays null until the first fetch succeeds, and once it is
     * set, onViewShown skips refetching.
     */
    private var favorites: FavoritesViewModel? = null
    /**
     * Set by onViewShown while its login check and first load run. Only onViewShown reads it, so
     * scroll-triggered loads are not blocked by it.
     */
    private var isSearching = false

    internal fun setSearching(isSearching: Boolean) {
        this.isSearching = isSearching
    }

    private fun getNextPageCount(): PageCount {
        // For example, a last loaded pageCount of 2 asks for page 3; with nothing loaded yet, the
        // count comes from toIntOrDefault.
        val pageCount = favorites?.pageCount?.value.toIntOrDefault()

        return PageCount(pageCount + 1)
    }

    fun onLoad() {
        setSelectIndex(0)
    }

    fun onViewShown() {
        // Prevents a second login check and load while one is already running.
        if (isSearching) return

        isSearching = true
        view?.showLoading()

        execute(
            singleSource = userIsUserLoggedUseCase.userIsLogged(),
            onSuccess = { isLogged ->
                if (isLogged) {
                    tracker.trackListFavoritesViewed()
                    // user is logged, show content or retrieve from API
                    if (favorites == null) {
                        doGetFavorites(FavoritesArguments.FirstPage)
                    } else {
                        view?.hideLoading()
                        setSearching(false)
                        tracker.trackListFavoritesLoaded()
                    }
                } else {
                    showNoLogged()
                }
            },
            onError = {
                view?.hideLoading()
                setSearching(false)
                view?.showGenericError()
            }
        )
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemViewModel>>) {
        tracker.trackListItemsMerchan(impressions)
    }

    fun onScrolledAnotherPage(arguments: FavoritesArguments.Standard) {
        doGetFavorites(arguments)
    }

    private fun showNoLogged() {
        isSearching = false
        view?.hideLoading()
        view?.showUserNotLoggedError()
    }

    fun onDiscardProperty(index: Index) {
        onFavoriteUnchecked(index)
    }

    fun onPropertyClick(position: Int) {
        view?.goToPropertyDetail()
        setSelectIndex(position)
    }

    /**
     * The requested page number comes from the cached result, so pages must be fetched in order;
     * each success replaces favorites with the newest page's model.
     */
    private fun doGetFavorites(arguments: FavoritesArguments) {
        execute(
            singleSource = getFavoritesUseCase.getFavorites(arguments.toDomain(getNextPageCount()))
                .map { favoritesDomainViewMapper.map(it) },
            onSuccess = {
                favorites = it
                if (it.totalFavorites == 0) {
                    // A total of zero takes priority over the argument type, so neither first-page
                    // nor paginated rendering runs.
                    view?.renderEmptyData()
                } else {
                    view?.renderHeader(it.header)
                    // FirstPage also passes the selected index to the view; Standard pages are
                    // rendered without one.
                    if (arguments == FavoritesArguments.FirstPage) {
                        view?.renderFavoritesFirstPage(it.items, it.indexSelected)
                    } else if (arguments is FavoritesArguments.Standard) {
                        view?.renderFavoritesPaginated(it.items)
                    }
                }
                view?.hideLoading()
                setSearching(false)
                tracker.trackListFavoritesLoaded()
            },
            onError = {
                manageError(it)
            }
        )
    }

    /**
     * Every failure ends the loading state first, so the guard in onViewShown lets a later showing
     * try again.
     */
    private fun manageError(e: Throwable) {
        view?.hideLoading()
        isSearching = false
        when (e) {
            is NoMoreDataThrowable -> {
                // Running out of pages is reported as the end of the list, not as an error.
                view?.lastPageIsShown()
            }
            is ApiError.ErrorNetworkConnectionThrowable -> {
                view?.showInternetError()
            }
            is UserNoLoggedThrowable -> {
                view?.showUserNotLoggedError()
            }
            is ApiError.ClientError4XX.UnauthorizedError -> {
                // An unauthorized response is treated the same as a missing login.
                view?.showUserNotLoggedError()
            }
            else -> {
                view?.showGenericError()
            }
        }
    }

    private fun setSelectIndex(position: Int) {
        setCurrentFavoriteIndexUseCase.setCurrentIndex(position)
    }

    fun onSharePressed(share: PropertyIconShareViewModel) {
        // Sharing is tracked and started only while a view is attached.
        view?.let {
            iconShareTracker.trackShareInListing(share.iconShareTrackModel)
            favoritesNavigator.goToShare(share, it)
        }
    }

    fun onFavoriteUnchecked(index: Index) {
        // Adjusts the cached counts without refetching: a total of 3 becomes 2 and the header
        // shows 2; a total of 1 becomes 0 and the empty state replaces the list.
        val favoritesCount = favorites?.totalFavorites?.minus(1) ?: 0
        favorites = favorites?.copy(
            header = FavoriteHeaderViewModel(favoritesCount),
            totalFavorites = favoritesCount
        )
        // With nothing loaded, favorites stays null and the view is left untouched.
        favorites?.let {
            if (it.totalFavorites == 0) {
                view?.renderEmptyData()
            } else {
                view?.removeFavoriteItem(index)
                view?.renderHeader(it.header)
            }
        }
    }

    fun onEmptyViewCTAPressed() {
        favoritesNavigator.navigateToHome(view)
    }

    /**
     * Only the Standard branch receives the page count; the first-page request is built without
     * it.
     */
    private fun FavoritesArguments.toDomain(pageCount: PageCount): FavoritesRequest {
        return when (this) {
            is FavoritesArguments.Standard -> this.toDomain(pageCount)
            is FavoritesArguments.FirstPage -> this.toDomain()
        }
    }
}
