package com.fenlelia.lantevex.filters.ui.components.model

/**
 * selected holds the min and max items together as one pair (an end not among the items is null),
 * or null by default when none is set.
 */
data class RangeDropdownUiModel(
    override val id: String,
    override val label: String,
    val items: List<FilterFieldItemUiModel>,
    val selected: Pair<FilterFieldItemUiModel?, FilterFieldItemUiModel?>? = null,
    val minFieldLabel: String,
    val maxFieldLabel: String,
    val minFieldPlaceholder: String,
    val maxFieldPlaceholder: String,
) : FilterFieldUiModel(id, label)
