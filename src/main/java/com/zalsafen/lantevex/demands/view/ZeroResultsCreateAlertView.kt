/*
 * Screen contract for the zero-results alert component: hide it or draw the selected filters text.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface ZeroResultsCreateAlertView : BasePresenter.View {
    fun hideComponent()
    fun drawFiltersSelected(filtersSelected: String)
}
