package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel

/**
 * Entries that are not DemandUiModel are skipped, and the pick happens on each call, not at
 * construction.
 */
private class ModifyAdviceAction(
    private val activeAlerts: List<MyDemandsUiModel>,
    private val onModifyDemandAdviceButtonClicked: (DemandUiModel?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // First demand among the active alerts, or null when there is none
        val firstDemand = activeAlerts.filterIsInstance<DemandUiModel>().firstOrNull()
        onModifyDemandAdviceButtonClicked(firstDemand)
    }
}
