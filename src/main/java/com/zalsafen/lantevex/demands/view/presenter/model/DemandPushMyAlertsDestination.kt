/*
 * Push destination for the alerts screen, holding several demands and the user's login state.
 */
package com.zalsafen.lantevex.demands.view.presenter.model

import com.zalsafen.lantevex.demands.view.model.DemandViewModel

data class DemandPushMyAlertsDestination(
    val demand: List<DemandViewModel>,
    val userIsLogged: Boolean
) : DemandPushDestination()
