/*
 * Fixes one demand to a click callback, giving a no-argument action that passes that same demand
 * on every invoke.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel

private class DemandClickAction(
    private val onDemandClick: (DemandUiModel) -> Unit,
    private val item: DemandUiModel
) : () -> Unit {
    override fun invoke() {
        onDemandClick(item)
    }
}
