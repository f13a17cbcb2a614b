/*
 * Forwards a no-argument press event to GeoAdvisorViewModel.onSeeMoreRatesPressed.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class SeeMoreRatesPressedCallback(private val viewModel: GeoAdvisorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSeeMoreRatesPressed()
    }
}
