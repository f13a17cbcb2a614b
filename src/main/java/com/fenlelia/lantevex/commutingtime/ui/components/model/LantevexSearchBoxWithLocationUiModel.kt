/*
 * Immutable UI state that carries a location's text description for display.
 */
package com.fenlelia.lantevex.commutingtime.ui.components.model

data class LantevexSearchBoxWithLocationUiModel(
    val locationDescription: String,
)
