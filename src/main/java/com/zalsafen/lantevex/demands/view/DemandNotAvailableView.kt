/*
 * Screen contract for recommendations shown when a demand is unavailable. It can show a loading
 * state, a list of recommendation items or an empty state, alongside the presenter and navigation
 * contracts.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel

interface DemandNotAvailableView : BasePresenter.View, NavigationAwareView {
    fun showLoading()
    fun renderDemandRecommendations(propertyList: List<PropertyRecommendationItemViewModel>)
    fun renderEmptyDemandRecommendations()
}
