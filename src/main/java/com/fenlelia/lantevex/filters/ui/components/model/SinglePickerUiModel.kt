/*
 * State of a filter field holding at most one of items; selected is null by default, and id and
 * label are passed to FilterFieldUiModel.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class SinglePickerUiModel(
    override val id: String,
    override val label: String,
    val items: List<FilterFieldItemUiModel>,
    val allowNoSelection: Boolean,
    val selected: FilterFieldItemUiModel? = null
) : FilterFieldUiModel(id, label)
