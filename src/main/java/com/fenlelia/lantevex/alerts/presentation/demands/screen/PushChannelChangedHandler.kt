/*
 * Hands a push-channel change for a demand and its new enabled state to the view model as a
 * two-argument function, the same type that PushChannelChangedAction wraps.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class PushChannelChangedHandler(
    private val receiver: DemandsViewModel
) : (DemandUiModel, Boolean) -> Unit {
    override fun invoke(demand: DemandUiModel, enabled: Boolean) {
        receiver.onPushChannelChanged(demand, enabled)
    }
}
