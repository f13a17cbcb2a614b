/*
 * Turns each item of a form field into a chip, one chip per entry.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel

internal class ChipItemPresentationUiModelMapper {
    fun map(
        field: Field<*>
    ): List<ChipItemUiModel<String>> =
        field.items.map {
            ChipItemUiModel(
                text = it.value,
                chipValue = it.key.toString(),
            )
        }

}
