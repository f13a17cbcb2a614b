/*
 * Wraps GeoAdvisorViewModel.onPropertyActionClick as a function value, so UI components can report
 * a PropertyAction through a plain function parameter.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.fenlelia.lantevex.geoadvisor.ui.components.model.PropertyAction

internal class PropertyActionClickCallback(private val viewModel: GeoAdvisorViewModel) :
    (PropertyAction) -> Unit {
    override fun invoke(action: PropertyAction) {
        viewModel.onPropertyActionClick(action)
    }

}
