/*
 * Coordinates the latest-searches screen: it loads search history into the view, applies a chosen
 * search and navigates to results. Each action passes a single to execute along with a success
 * callback and an error callback. On error the view shows a generic error and the tracker records
 * it.
 */
package com.zalsafen.lantevex.searches.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.filter.domain.usecase.ApplySearchUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.navigation.searches.DemandsLatestSearchesNavigator
import com.zalsafen.lantevex.searches.view.DemandsLatestSearchesView
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemViewModel
import com.zalsafen.lantevex.searches.view.model.mapper.SearchHistoryDomainViewMapper
import com.zalsafen.lantevex.searches.view.tracker.DemandsLatestSearchesTracker

class DemandsLatestSearchesPresenter(
    private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
    private val applySearchUseCase: ApplySearchUseCase,
    private val searchHistoryDomainViewMapper: SearchHistoryDomainViewMapper,
    private val tracker: DemandsLatestSearchesTracker,
    private val navigator: DemandsLatestSearchesNavigator
) : BaseRxPresenter<DemandsLatestSearchesView>() {

    fun onViewShown() {
        // Requests at most ten recent searches and maps the domain result to view models before
        // the view receives them.
        val single = getLatestSearchesUseCase.getLastSearchesRx(PageSize(10))
            .map { searchHistoryDomainViewMapper.map(it) }

        // The view is reached through a safe call, so nothing is rendered or shown while no view
        // is attached.
        execute(
            single,
            { latestSearches -> view?.render(latestSearches) },
            {
                view?.showGenericError()
                tracker.trackGenericError()
            }
        )
    }

    fun onSearchHistoryItemSelected(searchHistoryItem: SearchHistoryItemViewModel) {
        val id = SearchId(searchHistoryItem.id)
        val single = applySearchUseCase.applySearchRx(id)
        execute(
            single,
            {
                // Tracking the click and navigating happen only after the search has been applied
                // successfully.
                tracker.trackSearchHistoryItemClick()
                navigator.goToProperties()
            },
            {
                view?.showGenericError()
                tracker.trackGenericError()
            }
        )
    }

    fun onFindYourHomePressed() {
        // Goes straight to results without applying any stored search.
        navigator.goToProperties()
    }

}
