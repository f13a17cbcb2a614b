/*
 * Tells the view model that the notification permission banner was shown, exposed as a no-argument
 * function for UI code.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class NotificationPermissionBannerShownHandler(
    private val receiver: DemandsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onNotificationPermissionBannerShown()
    }
}
