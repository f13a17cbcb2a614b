/*
 * Forwards a no-argument press event to GeoAdvisorViewModel.onShowRentPressed.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class ShowRentPressedCallback(private val viewModel: GeoAdvisorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onShowRentPressed()
    }
}
