/*
 * Push destination that opens the matches list for one demand.
 */
package com.zalsafen.lantevex.demands.view.presenter.model

import com.zalsafen.lantevex.demands.view.model.DemandViewModel

data class DemandPushMatchesListDestination(
    val demand: DemandViewModel
) : DemandPushDestination()
