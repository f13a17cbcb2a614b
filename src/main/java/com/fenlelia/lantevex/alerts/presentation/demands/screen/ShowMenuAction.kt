/*
 * Fixes one demand to a show-menu callback, giving a no-argument action that passes that demand
 * each time it runs.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel

private class ShowMenuAction(
    private val onShowMenuClicked: (DemandUiModel) -> Unit,
    private val item: DemandUiModel
) : () -> Unit {
    override fun invoke() {
        onShowMenuClicked(item)
    }
}
