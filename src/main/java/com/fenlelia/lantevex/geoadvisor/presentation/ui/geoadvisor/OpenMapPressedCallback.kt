/*
 * Passes the selected tab index, unchanged, to GeoAdvisorViewModel.onOpenMapPressed when used as
 * an (Int) -> Unit callback.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

internal class OpenMapPressedCallback(private val viewModel: GeoAdvisorViewModel) :
    (Int) -> Unit {
    override fun invoke(tabSelected: Int) {
        viewModel.onOpenMapPressed(tabSelected)
    }
}
