/*
 * View contract for the no-results screen: show active filter chips, hide the clear control, and
 * request a new search.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.filter.view.model.FilterChipViewModel

interface PropertiesNoResultsView : BasePresenter.View {
    fun renderFilters(filters: List<FilterChipViewModel>)
    fun hideClearFilter()
    fun refreshSearch()
}
