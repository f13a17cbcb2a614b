/*
 * Builds a dropdown UI model from a form field, with a label, the option list and its errors
 * joined with no separator.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.DropdownOptionUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.DropdownUiModel

internal class DropdownOptionPresentationUiModelMapper {
    fun map(
        field: Field<*>
    ): DropdownUiModel =
        DropdownUiModel(
            id = field.id,
            label = if (field.value == null || field.value == "")
                field.hint else {
                field.items[field.value].toString()
            },
            options = mapOptions(field),
            error = field.errorMessages.joinToString(""),
        )

    /**
     * One option per entry of field.items, in the items' order, with the key stringified as the
     * option value.
     */
    private fun mapOptions(
        field: Field<*>
    ): List<DropdownOptionUiModel> =
        field.items.map {
            DropdownOptionUiModel(
                value = it.key.toString(),
                text = it.value,
            )
        }
}
