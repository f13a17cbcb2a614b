/*
 * Declares the presenter contract for the alert-creation icon: binding a view, and reacting to a
 * press, to a location confirmation and to login. These three callbacks each take a possibly null
 * alert view model.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.IconCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel

interface IconCreateAlertPresenter {

    fun bindView(view: IconCreateAlertView)

    fun onCreateAlertPressed(iconCreateAlertViewModel: IconCreateAlertViewModel?)
    fun onCreateAlertConfirmation(
        alertLocation: DemandLocationViewModel, iconCreateAlertViewModel: IconCreateAlertViewModel?)

    fun onLoggedIn(iconCreateAlertViewModel: IconCreateAlertViewModel?)
}
