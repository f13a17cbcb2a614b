/*
 * Fetches the latest suggestions when the view appears, maps them to view models, and renders them
 * only if any exist. An empty list leaves the view untouched. Selecting a suggestion saves its
 * domain model and then closes the view with that suggestion. Throwables that reach
 * onUnhandledThrowable show a generic error and are tracked.
 */
package com.zalsafen.lantevex.suggest.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.suggest.domain.usecase.GetLatestSuggestionsUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveSuggestItemSelectedUseCase
import com.zalsafen.lantevex.suggest.view.LatestSuggestionsView
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemDomainViewMapper
import com.zalsafen.lantevex.suggest.view.tracker.LatestSuggestionsTracker

class LatestSuggestionsPresenter(
  private val getLatestSuggestionsUseCase: GetLatestSuggestionsUseCase,
  private val saveSuggestItemSelectedUseCase: SaveSuggestItemSelectedUseCase,
  private val suggestItemDomainViewMapper: SuggestItemDomainViewMapper,
  private val tracker: LatestSuggestionsTracker
) : BaseCoroutinesPresenter<LatestSuggestionsView>() {

  fun onViewShown() {
    launch {
      getLatestSuggestionsUseCase.getLatestSuggestions()
        .map { suggestItemDomainViewMapper.map(it) }
        .takeIf { it.isNotEmpty() }
        ?.apply {
          view?.render(this)
        }
    }
  }

  fun onSuggestionsItemSelected(suggestion: SuggestItemViewModel) {
    launch {
      // Saving finishes before close, so if it throws, the view stays open.
      saveSuggestItemSelectedUseCase.saveSuggestItem(suggestion.domainModel)
      view?.close(suggestion)
    }
  }

  override fun onUnhandledThrowable(throwable: Throwable) {
    view?.showGenericError()
    tracker.trackGenericError()
  }
}
