/*
 * Ties a row index to the fragment as a no-argument callback that calls onDemandClicked(index).
 */
package com.fenlelia.lantevex.alerts.presentation.demands

internal class DemandItemClickAction(
    private val fragment: DemandsFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() = with(fragment) {
        onDemandClicked(index)
    }
}
