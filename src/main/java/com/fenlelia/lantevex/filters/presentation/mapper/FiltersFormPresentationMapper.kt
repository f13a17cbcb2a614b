/*
 * Turns a forms-domain Form into the filter screen's presentation model. Each visible field is
 * routed by its type, and for pickers also by its display string, to one of six injected mappers,
 * and fields that no branch handles are dropped. Only the inline number-picker mapper also
 * receives the whole Form. The output keeps the order of allFields().
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.lantevex.filters.presentation.model.FiltersFormPresentationModel
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel

class FiltersFormPresentationMapper(
    private val filtersInlineNumberPickerMapper: FiltersInlineNumberPickerMapper,
    private val filtersRangeDropdownMapper: FiltersRangeDropdownMapper,
    private val filtersSingleChipPickerMapper: FiltersSingleChipPickerMapper,
    private val filtersMultiChipPickerMapper: FiltersMultiChipPickerMapper,
    private val filtersInlineImagePickerMapper: FiltersInlineImagePickerMapper,
    private val filtersLocationFieldMapper: FiltersLocationFieldMapper,
) {

    fun map(form: Form): FiltersFormPresentationModel {
        // Hidden fields are filtered out before mapping, and mapNotNull discards every field that
        // mapByType returns null for, so unsupported fields never reach the UI model.
        val formUiModels = form
            .allFields()
            .filter { field ->
                !field.hidden
            }.mapNotNull { field ->
                mapByType(form, field)
            }

        return FiltersFormPresentationModel(formUiModels)
    }

    /**
     * Numeric fields and Picker fields with display PICKER_BUTTON_INLINE both use the inline
     * number picker. Null comes back for a Picker with any other display, a Text field whose id
     * isn't LOCATION, and every type not listed.
     */
    private fun mapByType(form: Form, field: Field<*>): FilterFieldUiModel? {
        return when (field.type) {
            FieldType.MultiPicker -> {
                filtersMultiChipPickerMapper.map(field)
            }

            FieldType.Picker -> when (field.display) {
                PICKER_REGULAR -> filtersSingleChipPickerMapper.map(field)
                PICKER_IMAGE_SCROLL_INLINE -> filtersInlineImagePickerMapper.map(field)
                PICKER_BUTTON_INLINE -> filtersInlineNumberPickerMapper.map(form, field)
                else -> null
            }

            FieldType.Numeric -> filtersInlineNumberPickerMapper.map(form, field)
            FieldType.Range -> filtersRangeDropdownMapper.map(field)
            is FieldType.Text -> if (field.id == LOCATION) {
                filtersLocationFieldMapper.map(field)
            } else {
                null
            }

            else -> null
        }
    }
}
