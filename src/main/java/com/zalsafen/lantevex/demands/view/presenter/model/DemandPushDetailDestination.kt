/*
 * Push destination that opens the detail of one demand for the given property id.
 */
package com.zalsafen.lantevex.demands.view.presenter.model

import com.zalsafen.lantevex.demands.view.model.DemandViewModel

data class DemandPushDetailDestination(
    val demand: DemandViewModel,
    val propertyId: String
) : DemandPushDestination()
