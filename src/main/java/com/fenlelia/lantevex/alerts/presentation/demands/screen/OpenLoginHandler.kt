/*
 * Lets UI code trigger the view model's onOpenLogin through a plain no-argument function.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

internal class OpenLoginHandler(
    private val receiver: DemandsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onOpenLogin()
    }
}
