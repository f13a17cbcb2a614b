/*
 * Forwards a navigation result signal to GeoAdvisorActivity.onNavigationResult as a no-argument
 * callback.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class NavigationResultCallback(private val activity: GeoAdvisorActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onNavigationResult()
    }
}
