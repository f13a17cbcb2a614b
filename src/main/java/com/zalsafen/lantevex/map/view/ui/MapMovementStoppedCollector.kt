/*
 * Collects map positions from a flow and hands each one straight to the activity's presenter, one
 * at a time in emission order.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.model.MapPositionViewModel
import kotlinx.coroutines.flow.FlowCollector

class MapMovementStoppedCollector(
    private val activity: MapActivity
) : FlowCollector<MapPositionViewModel> {
    override suspend fun emit(value: MapPositionViewModel) {
        activity.presenter.onMapMovementStopped(value)
    }
}
