/*
 * Forwards a create-alert press to the button view model through a no-argument function object
 * that can be handed to a click listener.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel

internal class CreateAlertPressedReference(
    private val viewModel: CreateAlertButtonViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCreateAlertPressed()
    }
}
