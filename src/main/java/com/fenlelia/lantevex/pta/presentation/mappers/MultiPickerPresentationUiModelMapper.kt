/*
 * Builds the multi-select chip model from all chip options plus those whose chipValue appears in
 * the field's comma-separated value.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MultiPickerUiModel

internal class MultiPickerPresentationUiModelMapper(
    private val chipItemPresentationUiModelMapper: ChipItemPresentationUiModelMapper,
) {
    fun map(field: Field<*>): MultiPickerUiModel {
        val options = chipItemPresentationUiModelMapper.map(field)
        // No trimming is done: "1,3" gives ["1","3"], but "1, 3" gives " 3", which matches no
        // chip. A null value becomes "null".
        val selectedOptions = field.value.toString().split(",")
        return MultiPickerUiModel(
            id = field.id,
            items = options,
            selectedValues = options.filter { it.chipValue in selectedOptions }.toMutableList(),
            error = field.errorMessages.joinToString(separator = "\n")
        )
    }
}
