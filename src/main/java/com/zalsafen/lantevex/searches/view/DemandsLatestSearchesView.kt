/*
 * Defines the contract for a screen that displays the latest-search rows it is given.
 */
package com.zalsafen.lantevex.searches.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemViewModel

interface DemandsLatestSearchesView : BasePresenter.View {
    fun render(latestSuggestions: List<SearchHistoryItemViewModel>)
}
