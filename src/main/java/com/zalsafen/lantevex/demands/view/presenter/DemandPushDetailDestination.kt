/*
 * Destination that opens the detail of the single demand it carries.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.model.DemandViewModel

data class DemandPushDetailDestination(
    val demand: DemandViewModel
) :DemandPushDestination()
