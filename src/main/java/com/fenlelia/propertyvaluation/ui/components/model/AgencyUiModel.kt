/*
 * Describes one agency for display, keeping its selection in observable Compose state so toggling
 * it recomposes readers.
 */
package com.fenlelia.propertyvaluation.ui.components.model

import androidx.compose.runtime.MutableState

data class AgencyUiModel(
    val name: String,
    val logo: String?,
    val id: String,
    val isSelected: MutableState<Boolean>
)
