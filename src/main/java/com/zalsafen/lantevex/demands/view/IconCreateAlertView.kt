/*
 * Screen contract for the create-alert icon flow: location failure and confirmation dialogs, a
 * loading indicator and a login prompt.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel

interface IconCreateAlertView : BasePresenter.View {
    fun notifyUserHasNotBeenPossibleObtainTheLocation()
    fun showDialogToWarnNoLocationEnough()
    fun showDialogToConfirmDemandLocation(demandLocation: DemandLocationViewModel)
    fun showLoading()
    fun hideLoading()
    fun showLoginDialog()
}
