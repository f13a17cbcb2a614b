/*
 * Forwards a no-argument press event to GeoAdvisorViewModel.onShowSellPressed.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class ShowSellPressedCallback(private val viewModel: GeoAdvisorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onShowSellPressed()
    }
}
