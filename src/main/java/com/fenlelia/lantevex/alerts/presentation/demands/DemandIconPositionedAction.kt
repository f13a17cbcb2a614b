/*
 * Ties a row index to the fragment as a (LayoutCoordinates) -> Unit, passing every layout position
 * reported for that row's icon to onIconPositioned.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.ui.layout.LayoutCoordinates

internal class DemandIconPositionedAction(
    private val fragment: DemandsFragment,
    private val index: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) = with(fragment) {
        onIconPositioned(index, coordinates)
    }
}
