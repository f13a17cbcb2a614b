/*
 * Wraps an activate-demand callback with one fixed demand, giving a no-argument action that
 * forwards that same demand on every call.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel

private class ActivateDemandAction(
    private val onActivateDemandClick: (DemandUiModel) -> Unit,
    private val item: DemandUiModel
) : () -> Unit {
    override fun invoke() {
        onActivateDemandClick(item)
    }
}
