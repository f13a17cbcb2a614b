/*
 * Turns a map of option labels to integer values into chip UI models, one per entry, in the map's
 * iteration order.
 */
package com.zalsafen.lantevex.properties.view.ui.mapper

import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel

internal object ChipUiFormFieldMapper {

    fun map(selectionOptions: Map<String, Int>): List<ChipItemUiModel<Int>> {
        return selectionOptions.map { (key, value) ->
            ChipItemUiModel(text = key, chipValue = value)
        }
    }

}
