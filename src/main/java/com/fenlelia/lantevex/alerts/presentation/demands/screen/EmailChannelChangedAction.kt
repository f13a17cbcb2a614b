/*
 * Binds one demand to an email-channel callback, so a toggle that reports only the new Boolean
 * still tells the receiver which demand changed.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel

private class EmailChannelChangedAction(
    private val onEmailChannelChanged: (DemandUiModel, Boolean) -> Unit,
    private val item: DemandUiModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onEmailChannelChanged(item, enabled)
    }
}
