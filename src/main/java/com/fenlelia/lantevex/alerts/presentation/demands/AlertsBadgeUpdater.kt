/*
 * Passes each alerts count it is invoked with to the bottom bar's alerts badge, as an (Int) ->
 * Unit callback.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import com.fenlelia.lantevex.bottombar.view.ui.BottomBarComponent

class AlertsBadgeUpdater(private val receiver: BottomBarComponent) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        receiver.setAlertsBadge(count)
    }
}
