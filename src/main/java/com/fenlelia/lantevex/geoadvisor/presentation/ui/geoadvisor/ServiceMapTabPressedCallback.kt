/*
 * Wraps GeoAdvisorViewModel.onServiceMapTabPressed as a function value, so a UI component can pass
 * the pressed GeoAdvisorServiceMapChip through a plain function parameter.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip

internal class ServiceMapTabPressedCallback(private val viewModel: GeoAdvisorViewModel) :
    (GeoAdvisorServiceMapChip) -> Unit {
    override fun invoke(chip: GeoAdvisorServiceMapChip) {
        viewModel.onServiceMapTabPressed(chip)
    }
}
