/*
 * Immutable UI state that holds a commuting-time slider's selected Float value.
 */
package com.fenlelia.lantevex.commutingtime.ui.components.model

data class LantevexCommutingTimeSliderUiModel(
    val selectedValue: Float,
)
