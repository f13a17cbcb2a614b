/*
 * View contract for the suggest screen that a presenter drives. It renders search text and result
 * lists, toggles loading, default controls and the draw-in-map control, and handles navigation,
 * keyboard and error display. It also exposes the items currently shown through suggestItems.
 */
package com.zalsafen.lantevex.suggest.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

interface SuggestView : BasePresenter.View {
    val suggestItems: List<SuggestItemViewModel>
    fun renderItemsSearchText(items: List<SuggestItemViewModel>)
    fun renderEmptyItemsSearchText()
    fun renderSearchText(searchText: String)
    fun showLatestSuggestions()
    fun hideLoading()
    fun showLoading()
    fun showDefaultControls()
    fun hideDefaultControls()
    fun renderChildrenLocations(suggestLocationsChildren: List<SuggestItemViewModel>)
    fun clearFocus()
    fun goBack()
    fun close(suggestText: String, isRadial: Boolean)
    /**
     * Callers that omit the argument pass true.
     */
    fun showLatestSearches(showSearchedWithFilters: Boolean = true)
    fun showCommutingSearch()
    fun showNoLocationAvailableError()
    fun hideKeyboard()
    fun showDrawInMap()
    fun hideDrawInMap()
}
