/*
 * Contract a presenter uses to drive the demand-matches screen: loading state, rendering results
 * or an empty state, closing, frequency updates, the alerts badge count and the visibility of the
 * show-all button.
 */
package com.zalsafen.lantevex.demands.match.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.match.view.model.DemandsMatchingViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

interface DemandMatchesView : BasePresenter.View {
    fun showLoading()
    fun hideLoading()
    fun renderData(viewModel: DemandsMatchingViewModel)
    fun renderEmptyData()
    fun close()
    fun onFrequencyUpdated(propertyEntryViewModel: PropertyEntryViewModel)
    fun setBottomBarAlertsBadge(counter: Int)
    fun setShowAllResultsButtonVisible(visible: Boolean)
}
