/*
 * Handles the create-alert icon in the instant app. Neither the press callback nor the post-login
 * callback creates an alert: both record a tracking event and then open the add-demand screen
 * through the navigator. The view model passed in is ignored.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.view.IconCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.tracker.IconCreateAlertInstantTracker
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertInstantNavigator

class IconCreateAlertInstantPresenter(
    private val tracker: IconCreateAlertInstantTracker,
    private val navigator: IconCreateAlertInstantNavigator
) : BasePresenter<IconCreateAlertView>(),
    IconCreateAlertPresenter {

    override fun onLoggedIn(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        createAlert()
    }

    /**
     * Confirmation takes no action here, and the location and view model are dropped.
     */
    override fun onCreateAlertConfirmation(
        alertLocation: DemandLocationViewModel,
        iconCreateAlertViewModel: IconCreateAlertViewModel?
    ) {
    }

    override fun onCreateAlertPressed(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        createAlert()
    }

    /**
     * Both entry points share this method, so tracking and navigation always happen together and
     * in this order.
     */
    private fun createAlert() {
        tracker.trackToAddDemand()
        navigator.goToAddDemand()
    }

}
