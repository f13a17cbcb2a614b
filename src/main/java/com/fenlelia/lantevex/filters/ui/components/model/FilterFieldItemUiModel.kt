/*
 * Holds one option inside a filter field, with an Int icon that is null when absent.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class FilterFieldItemUiModel(
    val id: String,
    val label: String,
    val icon: Int? = null,
)
