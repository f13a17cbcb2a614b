/*
 * Ties a row index to the fragment, so a push toggle's new state reaches
 * onPushChannelChanged(index, isSelected).
 */
package com.fenlelia.lantevex.alerts.presentation.demands

internal class DemandPushChannelAction(
    private val fragment: DemandsFragment,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) = with(fragment) {
        onPushChannelChanged(index, isSelected)
    }
}
