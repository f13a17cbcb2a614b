/*
 * Forwards an up-navigation press to GeoAdvisorActivity.onUpPressed.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class UpPressedCallback(private val activity: GeoAdvisorActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onUpPressed()
    }
}
