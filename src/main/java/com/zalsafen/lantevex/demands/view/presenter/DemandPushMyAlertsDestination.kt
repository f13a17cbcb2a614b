/*
 * Destination carrying a list of demands plus whether the user is logged in.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.model.DemandViewModel

data class DemandPushMyAlertsDestination(
    val demand: List<DemandViewModel>,
    val userIsLogged : Boolean
) :DemandPushDestination()
