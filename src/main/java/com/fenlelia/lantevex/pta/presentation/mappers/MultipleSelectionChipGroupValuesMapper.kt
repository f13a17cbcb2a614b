/*
 * Turns the selected chips back into one comma-separated string of their values and drops blank
 * ones. For example, values "a", "" and "b" give "a,b".
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel

internal class MultipleSelectionChipGroupValuesMapper() {
    fun map(
        values: List<ChipItemUiModel<String>>
    ): String {
        return values.map { it.chipValue }
            .filter {
                it.isNotBlank()
            }.joinToString(separator = ",")
    }
}
