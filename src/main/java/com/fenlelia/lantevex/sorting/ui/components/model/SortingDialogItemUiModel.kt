/*
 * One sorting-dialog option: its shown text and integer value.
 */
package com.fenlelia.lantevex.sorting.ui.components.model

data class SortingDialogItemUiModel(
    val text: String,
    val value: Int,
)
