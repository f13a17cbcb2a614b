/*
 * Sorting dialog state: the option list and the selected option's value.
 */
package com.fenlelia.lantevex.sorting.ui.components.model

data class SortingDialogUiModel(
    val items: List<SortingDialogItemUiModel>,
    val selectedItemValue: Int,
)
