/*
 * Declares what a presenter may ask the create-alert screen to do, from location and login dialogs
 * to loading state and alert confirmations. These add to BasePresenter.View and
 * NavigationAwareView.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.view.model.CreateAlertFullModalViewModel
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface ModuleCreateAlertView : BasePresenter.View, NavigationAwareView {

    /**
     * The filters arrive as one string, not as a structured list.
     */
    fun drawFiltersSelected(filters: String)

    fun showDialogToConfirmDemandLocation(model: DemandLocationViewModel)

    fun showCreateAlertConfirmation(data: CreateAlertFullModalViewModel, deleteUrl: String)

    fun notifyUserHasNotBeenPossibleObtainTheLocation()

    fun showDialogToWarnNoLocationEnough()

    fun showLoginDialog()

    fun showAlertCreatedBanner()

    fun enableAddAlert()

    fun showLoading()

    fun hideLoading()
}
