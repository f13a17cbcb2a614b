/*
 * Adapts a (String) -> Unit slot to GeoAdvisorViewModel.onNeighborhoodPressed and passes the
 * combined locations string through unchanged.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class NeighborhoodPressedCallback(private val viewModel: GeoAdvisorViewModel) :
    (String) -> Unit {
    override fun invoke(combinedLocations: String) {
        viewModel.onNeighborhoodPressed(combinedLocations)
    }
}
