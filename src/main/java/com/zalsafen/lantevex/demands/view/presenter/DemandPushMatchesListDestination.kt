/*
 * Destination that opens the matches list for the single demand it carries.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.model.DemandViewModel

data class DemandPushMatchesListDestination(
    val demand: DemandViewModel
) :DemandPushDestination()
