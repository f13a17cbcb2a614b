/*
 * Forwards the combined locations string and the item position, in that order, to
 * GeoAdvisorViewModel.onRateNeighborhoodPressed.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class RateNeighborhoodPressedCallback(private val viewModel: GeoAdvisorViewModel) :
    (String, Int) -> Unit {
    override fun invoke(combinedLocations: String, position: Int) {
        viewModel.onRateNeighborhoodPressed(combinedLocations, position)
    }
}
