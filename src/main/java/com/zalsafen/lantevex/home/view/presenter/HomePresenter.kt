/*
 * Backs the home screen. It reads the stored filter to fill in the offer type, the location text
 * and the last-search entry. It applies the chosen types before opening the list and handles the
 * choice of location. The isRadial flag is the shared state that decides the geo icon: initSearch,
 * onRequestMyPosition and resetMyLocationSearch write it. Favorites are fetched when the view is
 * shown, but only for a logged-in user.
 */
package com.zalsafen.lantevex.home.view.presenter

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.favorite.domain.model.FavoritesRequest
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesUseCase
import com.zalsafen.lantevex.filter.domain.model.FilterPurchaseType
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.zalsafen.lantevex.home.view.HomeView
import com.zalsafen.lantevex.home.view.tracker.HomeTracker
import com.zalsafen.lantevex.navigation.home.HomeNavigator
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.pta.products.view.navigator.PtaNavigator
import com.zalsafen.lantevex.suggest.domain.usecase.ApplySpainLocationSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class HomePresenter(
    private val applyHomeFiltersUseCase: ApplyHomeFiltersUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val applySpainLocationSearchUseCase: ApplySpainLocationSearchUseCase,
    private val homeTracker: HomeTracker,
    private val filerSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val navigator: HomeNavigator,
    private val ptaNavigator: PtaNavigator
) : BaseRxPresenter<HomeView>() {

    /**
     * True when the search is radial. It is set when the stored search type is Poi or a position
     * request succeeds, and cleared once the Spain location is restored.
     */
    private var isRadial: Boolean = false

    fun isMyPositionSelected(): Boolean {
        return isRadial
    }

    fun trackHomeViewed() {
        homeTracker.trackHomeViewed()
    }

    fun onViewShown() {
        checkIfUserIsLogged()
    }

    fun onSearch(offerTypeSelected: OfferType, filterPurchaseType: FilterPurchaseType) {
        execute(
            applyHomeFiltersUseCase.applyFilters(offerTypeSelected, filterPurchaseType),
            success = { view?.openList() },
            error = { showError(it) }
        )
    }

    fun initSearch() {
        execute(
            getFilterUseCase
                .getFilterRx()
                .map {
                    // Set inside map so it is already updated when success calls
                    // updateGeoLocation. For example, a Poi search type leaves the geo icon
                    // pressed, and any other type releases it.
                    isRadial = it.searchType is FilterSearchType.Poi
                    // Pairs the offer type with the location description; success reads them back
                    // as first and second.
                    it.offerType to filerSearchTypeDescriptionDomainViewMapper.map(it.searchType)
                },
            success = {
                view?.initializeOfferType(it.first)
                updateGeoLocation(it.second)
            }
        )
    }

    fun onLoad(fromSearch: Boolean) {
        execute(
            getFilterUseCase
                .getFilterRx()
                .map { it.lastSearch },
            success = {
                view?.addLastSearchNavigation(it)
                view?.addHomeNavigation()
                if (fromSearch) {
                    // Runs only after both navigation entries were added, and only when the load
                    // came from a search.
                    view?.redirect()
                }
            }
        )
    }

    private fun updateGeoLocation(location: String) {
        view?.updateSuggestText(location)
        updateGeoIcon(isMyPositionSelected())
    }

    fun resetMyLocationSearch() {
        // The Spain location is stored first. On success the flag is cleared and the suggest text
        // emptied, which also releases the geo icon.
        execute(applySpainLocationSearchUseCase.setSpainLocation(), success = {
            isRadial = false
            updateGeoLocation("")
        }, error = {
            view?.showGenericError()
        })
    }

    private fun updateGeoIcon(myPositionRequested: Boolean) {
        if (myPositionRequested) view?.pressGeoIcon() else view?.releaseGeoIcon()
    }

    fun onRequestMyPosition() {
        // On success the flag becomes true and the view gets the position's description. Errors go
        // to showError, which only stops the location search.
        execute(
            getMyPositionUseCase.getMyPosition(),
            success = {
                isRadial = true
                view?.updateLocation(it.description)
            },
            error = { showError(it) }
        )
    }

    fun onNavigateToPta() {
        homeTracker.trackPtaClicked()
        ptaNavigator.goToPta()
    }

    /**
     * Opens PTA without tracking a click, unlike onNavigateToPta.
     */
    fun onPtaLoginSuccess() {
        ptaNavigator.goToPta()
    }

    /**
     * Ignores both the throwable and the silent callback. Every error routed here just stops the
     * view's location search.
     */
    override fun showError(throwable: Throwable, silent: (() -> Unit)?) {
        view?.stopSearchLocation()
    }

    private fun checkIfUserIsLogged() {
        execute(
            isUserLoggedUseCase.userIsLogged(),
            success = { logged ->
                if (logged) getFavorites()
            }
        )
    }

    /**
     * Requests the first page of favorites with the default page size. The success and error
     * handlers are both empty, so the result is discarded here.
     */
    private fun getFavorites() {
        execute(
            getFavoritesUseCase.getFavoritesRx(
                FavoritesRequest.Standard(
                    PropertiesIndex.First,
                    PageCount.first,
                    PageSize.defaultList,
                    null
                )
            ),
            success = { },
            error = {}
        )
    }

    fun onChangeLocationFromSuggest() {
        navigator.goToProperties()
    }
}
