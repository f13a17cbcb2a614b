/*
 * Behaves the same as AlertsBadgeUpdater: each count it receives goes straight to the bottom bar's
 * alerts badge.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import com.fenlelia.lantevex.bottombar.view.ui.BottomBarComponent

class AlertsBadgeUpdaterAlt(private val receiver: BottomBarComponent) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        receiver.setAlertsBadge(count)
    }
}
