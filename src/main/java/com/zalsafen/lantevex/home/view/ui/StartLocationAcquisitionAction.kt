/*
 * Wraps the activity's location acquisition start as a no-argument function value.
 */
package com.zalsafen.lantevex.home.view.ui

internal class StartLocationAcquisitionAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        activity.startLocationAcquisition()
    }
}
