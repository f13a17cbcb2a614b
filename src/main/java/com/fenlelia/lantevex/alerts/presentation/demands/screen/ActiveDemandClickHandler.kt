/*
 * Turns a click on an active demand into a call to the view model's onActiveDemandClicked, exposed
 * as a one-argument function that the screen can hold.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class ActiveDemandClickHandler(
    private val receiver: DemandsViewModel
) : (DemandUiModel) -> Unit {
    override fun invoke(demand: DemandUiModel) {
        receiver.onActiveDemandClicked(demand)
    }
}
