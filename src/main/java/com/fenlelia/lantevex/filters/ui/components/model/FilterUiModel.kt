/*
 * Describes one filter chip by its label, its icon, whether it is active, and its chip type.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class FilterUiModel(
    val label: String,
    val icon: Int,
    val isActive: Boolean,
    val type: FilterChipTypeUi,
)
