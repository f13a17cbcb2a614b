/*
 * State of a filter field that picks from items; selected starts as an empty list, and id and
 * label are passed on to FilterFieldUiModel.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class MultiPickerUiModel(
    override val id: String,
    override val label: String,
    val items: List<FilterFieldItemUiModel>,
    val allowNoSelection: Boolean,
    val isMultiOrAll: Boolean,
    val selected: List<FilterFieldItemUiModel> = emptyList()
) : FilterFieldUiModel(id, label)
