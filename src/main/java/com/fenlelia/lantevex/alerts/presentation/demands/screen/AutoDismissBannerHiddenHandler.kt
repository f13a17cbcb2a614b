/*
 * Exposes the view model's onAutoDismissBannerHidden as a no-argument function, so UI code can
 * report the hide event.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class AutoDismissBannerHiddenHandler(
    private val receiver: DemandsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onAutoDismissBannerHidden()
    }
}
