/*
 * Passes the Boolean it receives unchanged to the view model's onOpenAppSettings, giving UI code a
 * one-argument callback.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class OpenAppSettingsHandler(
    private val receiver: DemandsViewModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        receiver.onOpenAppSettings(enabled)
    }
}
