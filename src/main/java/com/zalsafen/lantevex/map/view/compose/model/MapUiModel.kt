/*
 * Bundles one map marker with the property view model it stands for.
 */
package com.zalsafen.lantevex.map.view.compose.model

import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel

data class MapUiModel(
    val markerUi: MarkerUi,
    val propertyItemMapViewModel: PropertyItemMapViewModel
) {
    companion object
}
