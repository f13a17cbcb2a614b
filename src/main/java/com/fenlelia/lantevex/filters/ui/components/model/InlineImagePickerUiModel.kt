/*
 * Models a filter field that picks one entry from its items, with selected left null until a
 * choice is made.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class InlineImagePickerUiModel(
    override val id: String,
    override val label: String,
    val items: List<FilterFieldItemUiModel>,
    val selected: FilterFieldItemUiModel? = null,
) : FilterFieldUiModel(id, label)
