/*
 * Adapts a Boolean callback into a no-argument action that calls it with false on every invoke.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

private class OpenNotificationPermissionSettingsAction(
    private val onOpenNotificationPermissionSettings: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onOpenNotificationPermissionSettings(false)
    }
}
