/*
 * Holds search toolbar text and mode-switch values; the switch defaults to enabled.
 */
package com.fenlelia.lantevex.properties.ui.components.model

data class LantevexSearchToolbarUiModel(
    val searchText: String,
    val changeModeIcon: Int,
    val changeModeText: Int,
    val isChangeModeEnabled: Boolean = true,
)
