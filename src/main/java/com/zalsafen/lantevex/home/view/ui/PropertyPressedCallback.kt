/*
 * Returns a lambda taking an index and a PropertyKeyPresentationModel, passing both in the same
 * order to onPropertyPressed.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

private fun propertyPressedCallback(
    viewModel: HomeViewModel,
): (Int, PropertyKeyPresentationModel) -> Unit = { index, model ->
    viewModel.onPropertyPressed(index, model)
}
