/*
 * Loads up to three recent searches when the view appears, optionally drops those with applied
 * filters, maps them to UI models, and either renders them or hides the section. Selecting an item
 * applies that search by its id, records the click, and closes the view with the item's title.
 * Throwables that reach onUnhandledThrowable show a generic error and are tracked.
 */
package com.zalsafen.lantevex.suggest.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.filter.domain.usecase.ApplySearchUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import com.zalsafen.lantevex.searches.view.model.mapper.SearchHistoryDomainViewMapper
import com.zalsafen.lantevex.suggest.view.LatestSearchesView
import com.zalsafen.lantevex.suggest.view.tracker.LatestSearchesTracker

class LatestSearchesPresenter(
  private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
  private val applySearchUseCase: ApplySearchUseCase,
  private val searchHistoryDomainViewMapper: SearchHistoryDomainViewMapper,
  private val tracker: LatestSearchesTracker
) : BaseCoroutinesPresenter<LatestSearchesView>() {

  fun onViewShown(showSearchedWithFilters: Boolean) {
    launch {
      tracker.trackMySearchesViewed()
      // The page size caps the fetch before filtering, so fewer than three may show. For example,
      // if three are fetched, two have filters and the flag is false, one is rendered.
      getLatestSearchesUseCase.getLastSearches(PageSize(3))
        // Searches with applied filters are skipped unless they are requested
        .filter { showSearchedWithFilters || it.filter.getAppliedFilterCounter() <= 0 }
        .map { searchHistoryDomainViewMapper.map(it) }
        .apply {
          if (isEmpty()) {
            view?.hideLatestSearches()
          } else {
            view?.render(this)
          }
        }
    }
  }

  fun onSearchHistoryItemSelected(searchHistoryItem: SearchHistoryItemUiModel) {
    launch {
      // The search is applied before tracking and closing, so if it throws, neither runs and the
      // view stays open.
      applySearchUseCase.applySearch(SearchId(searchHistoryItem.id))
      tracker.trackSearchHistoryItemClick()
      view?.close(searchHistoryItem.title)
    }
  }

  override fun onUnhandledThrowable(throwable: Throwable) {
    view?.showGenericError()
    tracker.trackGenericError()
  }
}
