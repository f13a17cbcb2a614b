/*
 * Wraps the fragment's handler for notification permission settings as a callback that takes no
 * arguments.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

internal class DemandsOpenSettingsFunctionRef(
    private val receiver: DemandsFragment,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onOpenNotificationPermissionSettings()
    }
}
