/*
 * View contract for the recent-searches list: render the items, hide the list, or close with the
 * chosen text.
 */
package com.zalsafen.lantevex.suggest.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel

interface LatestSearchesView : BasePresenter.View {
    fun render(latestSuggestions: List<SearchHistoryItemUiModel>)
    fun hideLatestSearches()
    fun close(suggestText: String)
}
