/*
 * Models a filter field that picks one numeric option from its items, with selected left null
 * until a choice is made; isExactSelection holds an exact-match flag, isExactSelectionLabel its
 * text, and switchFieldId a separate id for that switch.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class InlineNumberPickerUiModel(
    override val id: String,
    override val label: String,
    val switchFieldId: String,
    val items: List<FilterFieldItemUiModel>,
    val isExactSelection: Boolean,
    val isExactSelectionLabel: String,
    val selected: FilterFieldItemUiModel? = null,
) : FilterFieldUiModel(id, label)
