/*
 * Forwards the demand whose menu was clicked to the view model's onOpenMenuClicked; its
 * (DemandUiModel) -> Unit type matches the callback that ShowMenuAction binds to one demand.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class OpenMenuClickHandler(
    private val receiver: DemandsViewModel
) : (DemandUiModel) -> Unit {
    override fun invoke(demand: DemandUiModel) {
        receiver.onOpenMenuClicked(demand)
    }
}
