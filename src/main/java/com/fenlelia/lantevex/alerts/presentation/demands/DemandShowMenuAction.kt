/*
 * Ties a row index to the fragment as a no-argument callback that calls onShowMenuClicked(index).
 */
package com.fenlelia.lantevex.alerts.presentation.demands

internal class DemandShowMenuAction(
    private val fragment: DemandsFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() = with(fragment) {
        onShowMenuClicked(index)
    }
}
