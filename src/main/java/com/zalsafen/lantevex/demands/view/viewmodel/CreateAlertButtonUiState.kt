/*
 * Bundles loading, animation and enabled flags with the floating button State, and being a data
 * class it compares and copies by all four values.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.properties.ui.components.CreateAlertFloatingButton

data class CreateAlertButtonUiState(
    val isLoading: Boolean,
    val animate: Boolean,
    val enabled: Boolean,
    val fabState: CreateAlertFloatingButton.State
)
