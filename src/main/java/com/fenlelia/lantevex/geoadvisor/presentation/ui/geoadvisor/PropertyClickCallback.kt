/*
 * Wraps GeoAdvisorViewModel.onPropertyClick as a function value, so UI components can report the
 * clicked property key through a plain function parameter.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class PropertyClickCallback(private val viewModel: GeoAdvisorViewModel) :
    (PropertyKeyPresentationModel) -> Unit {
    override fun invoke(key: PropertyKeyPresentationModel) {
        viewModel.onPropertyClick(key)
    }
}
