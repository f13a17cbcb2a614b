/*
 * Handles the home fast-search actions. Both entry points can save the chosen offer and purchase
 * types through the home-filters use case before moving on. A search whose stored filter still
 * uses the default Spain location skips that step and opens suggest instead. A failure while
 * applying filters only tells the view to stop its location search.
 */
package com.zalsafen.lantevex.home.view.presenter

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.filter.domain.model.FilterPurchaseType
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.zalsafen.lantevex.home.view.FastSearchView
import com.zalsafen.lantevex.navigation.home.FastSearchNavigator

class FastSearchPresenter(
    private val applyHomeFiltersUseCase: ApplyHomeFiltersUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val fastSearchNavigator: FastSearchNavigator
) : BaseRxPresenter<FastSearchView>() {

    fun onOpenSuggest(offerTypeSelected: OfferType, filterPurchaseType: FilterPurchaseType) =
        applyFilters(offerTypeSelected, filterPurchaseType) {
            goToSuggest()
        }

    fun onSearchClicked(offerTypeSelected: OfferType, filterPurchaseType: FilterPurchaseType) {
        execute(
            getFilterUseCase.getFilterRx(),
            success = { currentFilters ->
                if (currentFilters.searchType is FilterSearchType.Locations.DefaultSpain)
                    goToSuggest()
                else
                    applyFilters(offerTypeSelected, filterPurchaseType) { onFiltersApplied() }
            }
        )
    }

    private fun applyFilters(
        type: OfferType,
        filterPurchase: FilterPurchaseType,
        function: () -> Unit
    ) {
        execute(
            applyHomeFiltersUseCase.applyFilters(type, filterPurchase),
            success = { function() },
            error = { view?.stopSearchLocation() }
        )
    }

    private fun onFiltersApplied() {
        view?.showSearch()
    }

    private fun goToSuggest() {
        fastSearchNavigator.openSuggest()
    }
}
