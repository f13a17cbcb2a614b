/*
 * Turns the no-results view model's create-alert action into a no-argument function that can be
 * used as a click callback.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertNoResultsViewModel

internal class CreateAlertNoResultsReference(
    private val viewModel: CreateAlertNoResultsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCreateAlertPressed()
    }
}
