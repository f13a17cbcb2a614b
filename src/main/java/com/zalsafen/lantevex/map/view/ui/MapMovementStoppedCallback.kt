/*
 * Passes the map position reported when movement stops to the activity, wrapping its handler as a
 * one-argument function.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

class MapMovementStoppedCallback(
    private val activity: MapActivity
) : Function1<MapPositionViewModel, Unit> {
    override fun invoke(mapPositionViewModel: MapPositionViewModel) {
        activity.onMapMovementStopped(mapPositionViewModel)
    }
}
