/*
 * Calls the activity's startLocationAcquisition as a no-argument callback.
 */
package com.zalsafen.lantevex.home.view.ui

internal class LocationAcquisitionHandler(private val activity: NewHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.startLocationAcquisition()
    }
}
