/*
 * Ties a row index to the fragment, so an email toggle's new state reaches
 * onEmailChannelChanged(index, isSelected).
 */
package com.fenlelia.lantevex.alerts.presentation.demands

internal class DemandEmailChannelAction(
    private val fragment: DemandsFragment,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) = with(fragment) {
        onEmailChannelChanged(index, isSelected)
    }
}
