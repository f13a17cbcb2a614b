/*
 * Forwards an email-channel change for a demand, with its new enabled state, to the view model as
 * a two-argument function; this is the same type that EmailChannelChangedAction takes as its
 * callback.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class EmailChannelChangedHandler(
    private val receiver: DemandsViewModel
) : (DemandUiModel, Boolean) -> Unit {
    override fun invoke(demand: DemandUiModel, enabled: Boolean) {
        receiver.onEmailChannelChanged(demand, enabled)
    }
}
