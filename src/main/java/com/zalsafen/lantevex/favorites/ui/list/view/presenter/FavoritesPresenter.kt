/*
 * Presents the favorites list: it checks the login state, loads favorites a page at a time through
 * the use case, maps them to a view model and tells the view what to render, show or hide. Three
 * pieces of state tie the calls together. `favorites` holds the last model loaded and stays null
 * until the first load succeeds. `isSearching` is a flag that keeps `onViewShown` from starting a
 * second load. `sortBy` is the order used when a load is triggered by scrolling, a sort change or
 * a map removal. The feature flag decides whether the view shows the secondary bar or the plain
 * sort list and button.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.presenter

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.abtestingbase.feature.ShowFavoriteMapFeature
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.favorite.domain.model.FavoritesRequest
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.SetCurrentFavoriteIndexUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.FavoritesView
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesArguments
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesDomainViewMapper
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesTracker
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareTracker
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.rx3.rxSingle

class FavoritesPresenter(
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val setCurrentFavoriteIndexUseCase: SetCurrentFavoriteIndexUseCase,
    private val tracker: FavoritesTracker,
    private val userIsUserLoggedUseCase: IsUserLoggedUseCase,
    private val favoritesDomainViewMapper: FavoritesDomainViewMapper,
    private val iconShareTracker: IconShareTracker,
    private val favoritesNavigator: FavoritesNavigator,
    private val stringProvider: StringProvider,
    private val showFavoriteMapFeature: ShowFavoriteMapFeature
) : BaseRxPresenter<FavoritesView>() {

    /**
     * Last loaded page model. Later page numbers are derived from it, and local removals decrement
     * its totals.
     */
    private var favorites: FavoritesViewModel? = null
    /**
     * Set before the login check in onViewShown. It is cleared on every exit path there, in the
     * doGetFavorites success path and in manageError.
     */
    private var isSearching: Boolean = false
    private var sortBy: FilterSortBy = FilterSortBy.defaultFavorites
    /**
     * Built once when the presenter is created. The list order is the order the sort options are
     * offered in, and each item carries the sort's int value, which onChangeSortValue turns back
     * into a FilterSortBy.
     */
    private val sortItems: List<SortByPropertiesAdapter.SortByItem> = listOf(
        FilterSortBy.FAVORITE_ID_DESC to R.string.FavoriteDate,
        FilterSortBy.LESS_EXPENSIVE to R.string.Cheapest,
        FilterSortBy.MORE_EXPENSIVE to R.string.MostExpensive,
        FilterSortBy.MORE_M2 to R.string.MoreM2,
        FilterSortBy.LESS_M2 to R.string.LessM2,
        FilterSortBy.MORE_ROOMS to R.string.MoreRooms,
        FilterSortBy.LESS_ROOMS to R.string.LessRooms
            ).map { (sortBy, idString) ->
                SortByPropertiesAdapter.SortByItem.Plain(
                    stringProvider.getString(idString),
                    sortBy.value
                )
            }

    internal fun setSearching(isSearching: Boolean) {
        this.isSearching = isSearching
    }

    /**
     * Asks for the page after the last one loaded; for example, a stored page count of 2 gives
     * page 3. With nothing loaded, the count comes from the default in toIntOrDefault.
     */
    private fun getNextPageCount(): PageCount = PageCount(favorites?.pageCount?.value.toIntOrDefault() + 1)

    fun onLoad() {
        // Each load resets the stored current favorite index to the first item.
        setSelectIndex(0)

        if (showFavoriteMapFeature.isEnabled()) {
            view?.initFavoriteSecondaryBar(sortItems)
        } else {
            view?.initSortListView(sortItems)
        }
    }

    fun onViewShown(sortBy: FilterSortBy = this.sortBy) {
        // A load that is already running makes this call a no-op, so repeated calls cannot fire
        // overlapping requests.
        if (isSearching) return

        setSearching(true)
        view?.showLoading()

        rxSingle { userIsUserLoggedUseCase.userIsLogged() }.execute(
            onSuccess = { isUserLogged ->
                when {
                    isUserLogged -> {
                        tracker.trackListFavoritesViewed()
                        // When a model is already cached, the loading state is closed and the list
                        // is not reloaded. The given sortBy is only tracked in that case, not
                        // applied.
                        when (favorites) {
                            null -> {
                                // Only the first page is requested here. The sortBy argument
                                // defaults to the stored order.
                                val arguments = FavoritesArguments.FirstPage(sortBy)
                                doGetFavorites(arguments)
                            }
                            else -> {
                                view?.hideSortDialog()
                                view?.hideLoading()
                                setSearching(false)
                                tracker.trackListFavoritesLoaded(sortBy)
                            }
                        }
                    }

                    else -> showNoLogged()
                }
            },
            onError = {
                setSearching(false)
                view?.hideLoading()
                view?.showGenericError()
                tracker.trackGenericError()
            }
        )
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        tracker.trackListItemsMerchan(impressions)
    }

    fun onScrolledAnotherPage(arguments: FavoritesArguments.Paginated) {
        // The current sort order replaces whatever order the scroll arguments carried, so later
        // pages match the first one.
        doGetFavorites(arguments.copy(sortBy = sortBy))
    }

    private fun showNoLogged() {
        // The secondary bar is hidden only when the map feature is on, because only that mode
        // shows it.
        if (showFavoriteMapFeature.isEnabled()) view?.hideFavoriteSecondaryBar()

        setSearching(false)
        view?.hideLoading()
        view?.showUserNotLoggedError()
    }

    fun onDiscardProperty(index: Index) {
        onFavoriteUnchecked(index)
    }

    fun onPropertyClick(position: Int) {
        // Navigation happens first, then the tapped position is stored as the current favorite
        // index.
        favoritesNavigator.goToFavoritePropertyDetail(position)
        setSelectIndex(position)
    }

    /**
     * Neither the page number nor the order needs to be passed in: the page comes from the stored
     * model and the order from the arguments. This method does not set isSearching itself.
     */
    private fun doGetFavorites(arguments: FavoritesArguments) {
        getFavoritesUseCase
            .getFavoritesRx(toDomain(arguments, getNextPageCount()))
            .map { favoritesDomain -> favoritesDomainViewMapper.map(favoritesDomain) }
            .execute(
            onSuccess = {
                favorites = it
                if (it.totalFavorites == 0) {
                    // A total of zero shows the empty state in place of the header and list. The
                    // model is still stored beforehand.
                    if (showFavoriteMapFeature.isEnabled()) view?.hideFavoriteSecondaryBar()
                    view?.renderEmptyData()
                } else {
                    if (showFavoriteMapFeature.isEnabled()) view?.showFavoriteSecondaryBar() else view?.showSortFavoritesButton()
                    view?.renderHeader(it.header)
                    when (arguments) {
                        is FavoritesArguments.FirstPage -> {
                            // A first page replaces the list and restores the selected index. A
                            // paginated result is appended by the view.
                            view?.renderFavoritesFirstPage(it.items, it.indexSelected)
                        }
                        is FavoritesArguments.Paginated -> {
                            view?.renderFavoritesPaginated(it.items)
                        }
                    }
                }
                view?.hideSortDialog()
                view?.hideLoading()
                setSearching(false)
                tracker.trackListFavoritesLoaded(arguments.sortBy)
            },
            onError = { manageError(it) }
        )
    }

    /**
     * The loading and sort UI is cleaned up and the flag cleared before the error is mapped, so
     * each error path leaves the screen idle.
     */
    private fun manageError(throwable: Throwable) {
        view?.hideSortDialog()
        view?.hideLoading()
        setSearching(false)
        // NoMoreDataThrowable marks the end of paging rather than a failure. Two different
        // throwables both lead to the not-logged screen, and only unmatched errors are tracked as
        // generic errors.
        when (throwable) {
            is NoMoreDataThrowable -> view?.lastPageIsShown()
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is UserNoLoggedThrowable -> view?.showUserNotLoggedError()
            is ApiError.ClientError4XX.UnauthorizedError -> view?.showUserNotLoggedError()
            else -> {
                view?.showGenericError()
                tracker.trackGenericError()
            }
        }
    }

    private fun setSelectIndex(index: Int) {
        setCurrentFavoriteIndexUseCase.setCurrentIndex(index)
    }

    fun onSharePressed(share: PropertyIconSharePresentationModel) {
        iconShareTracker.trackIconShareClick(share.iconShareTrackModel, PageType.FAVORITES_PAGE)
        favoritesNavigator.goToShare(ShareArgument(share.genericSharing.text, share.title))
    }

    fun onFavoriteUnchecked(index: Index) {
        // With a cached total of 3, unchecking gives 2: the item is removed and the header shows
        // 2. With a total of 1 the result is 0 and the empty state is shown instead. With no
        // cached model, copy on null leaves favorites null, so nothing is rendered.
        val newTotal = if (favorites == null) {
            0
        } else {
            favorites!!.totalFavorites - 1
        }
        favorites = favorites?.copy(
            header = FavoriteHeaderViewModel(newTotal),
            totalFavorites = newTotal
        )
        favorites?.let { currentFavorites ->
            if (currentFavorites.totalFavorites == 0) {
                if (showFavoriteMapFeature.isEnabled()) view?.hideFavoriteSecondaryBar()
                view?.renderEmptyData()
            } else {
                view?.removeFavoriteItem(index)
                view?.renderHeader(currentFavorites.header)
            }
        }
    }

    fun onEmptyViewCTAPressed() {
        favoritesNavigator.goToHome()
    }

    private fun toDomain(
        favoritesArguments: FavoritesArguments,
        pageCount: PageCount
    ): FavoritesRequest {
        // Only paginated requests carry the page count. A first page ignores the count passed in.
        return when (favoritesArguments) {
            is FavoritesArguments.Paginated -> {
                favoritesArguments.toDomain(pageCount, favoritesArguments.sortBy)
            }
            is FavoritesArguments.FirstPage -> {
                favoritesArguments.toDomain(favoritesArguments.sortBy)
            }
        }
    }

    fun onChangeSortValue(sortBy: Int) {
        // The new order is stored before the load so that later pages and later onViewShown calls
        // reuse it. The load always restarts from the first page.
        this.sortBy = FilterSortBy.from(sortBy)
        doGetFavorites(
            FavoritesArguments.FirstPage(
                sortBy = this.sortBy
            )
        )
    }

    fun onRemoveFavoriteFromMap() {
        // After a removal on the map, the list is reloaded from the first page in the current
        // order rather than edited locally.
        doGetFavorites(
            FavoritesArguments.FirstPage(
                sortBy = sortBy
            )
        )
    }
}
