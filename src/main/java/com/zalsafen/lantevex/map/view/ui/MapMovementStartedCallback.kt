/*
 * Forwards the start of a map movement to the activity as a no-argument callback.
 */
package com.zalsafen.lantevex.map.view.ui

class MapMovementStartedCallback(
    private val activity: MapActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onMapMovementStarted()
    }
}
