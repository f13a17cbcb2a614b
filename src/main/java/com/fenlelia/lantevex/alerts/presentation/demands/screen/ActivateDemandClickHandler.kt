/*
 * Adapts the view model's onActivateDemandClick into a plain (DemandUiModel) -> Unit function, so
 * the screen can take the callback without holding DemandsViewModel itself.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class ActivateDemandClickHandler(
    private val receiver: DemandsViewModel
) : (DemandUiModel) -> Unit {
    override fun invoke(demand: DemandUiModel) {
        receiver.onActivateDemandClick(demand)
    }
}
