/*
 * Forwards a press on the empty view's Cta to the view model's onEmptyViewCtaPressed, exposed as a
 * no-argument function.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class EmptyViewCtaHandler(
    private val receiver: DemandsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onEmptyViewCtaPressed()
    }
}
