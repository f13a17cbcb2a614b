/*
 * Turns a form domain Field into the UI model the form screen draws, by picking one mapper per
 * field type and, for Picker, Custom and Text types, per display string as well. FieldSet fields
 * are built here from id and label alone. Every other supported case is handed to exactly one
 * injected mapper. Any type and display pair without a branch, including Range, ends in error(),
 * which throws IllegalStateException, so callers may only pass field shapes listed here.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.pta.uicomponents.forms.models.FieldUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.FieldsetUiModel

internal class FieldPresentationUIMapper(
    private val imagescrollMapper: ImageScrollPresentationUiModelMapper,
    private val stepperPresentationUiModelMapper: StepperPresentationUiModelMapper,
    private val dropdownOptionPresentationUiModelMapper: DropdownOptionPresentationUiModelMapper,
    private val checkboxMapper: CheckboxPresentationUiModelMapper,
    private val pickerPresentationUiModelMapper: PickerPresentationUiModelMapper,
    private val labelPresentationUiModelMapper: LabelPresentationUiModelMapper,
    private val multilineTextPresentationUiModelMapper: MultilineTextPresentationUiModelMapper,
    private val mapValuePresentationUiMapper: MapValuePresentationUiMapper,
    private val imageFieldPresentationUiMapper: ImageFieldPresentationUiMapper,
    private val multiPickerPresentationUiModelMapper: MultiPickerPresentationUiModelMapper,
    private val numericPresentationUiModel: NumericPresentationUiModelMapper,
    private val switchPresentationUiModelMapper: SwitchPresentationUiModelMapper,
) {
    fun map(field: Field<*>): FieldUiModel {
        // type is kept in a local so the is-checks below smart-cast it, which lets the Text branch
        // pass it on as FieldType.Text for its maxLength.
        val type = field.type
        return when (type) {
            FieldType.Picker -> when (field.display) {
                "dropdown" -> dropdownOptionPresentationUiModelMapper.map(field)
                "stepper" -> stepperPresentationUiModelMapper.map(field)
                "checkbox" -> checkboxMapper.map(field)
                "imagescroll" -> imagescrollMapper.map(field)
                // A missing display falls back to the generic picker, while an unknown non-null
                // display string reaches else and throws.
                null -> pickerPresentationUiModelMapper.map(field)
                else -> error("Field type not supported $field")
            }

            is FieldType.Custom -> when(field.display){
                "IMAGEPICKERFC" -> imageFieldPresentationUiMapper.map(field)
                else -> {
                    // Custom types support only the display "IMAGEPICKERFC"; any other display
                    // throws here.
                    error("Field type not supported")
                }
            }
            // A fieldset carries no value, hint or errors, only its id and label.
            FieldType.FieldSet -> FieldsetUiModel(
                id = field.id,
                label = field.label
            )
            // The cast is not checked at runtime because of generic erasure, so the field's value
            // must really be a LocationMap or null.
            FieldType.Map -> mapValuePresentationUiMapper.map(field as Field<LocationMap>)
            FieldType.MultiPicker -> multiPickerPresentationUiModelMapper.map(field)
            FieldType.Numeric -> numericPresentationUiModel.map(field)
            // Range is a known type with no UI model, so it throws like an unknown one.
            FieldType.Range -> {
                error("Field type not supported")
            }
            FieldType.Switch -> switchPresentationUiModelMapper.map(field)
            is FieldType.Text -> when (field.display) {
                "multiline" -> multilineTextPresentationUiModelMapper.map(field, type)
                "label" -> labelPresentationUiModelMapper.map(field)
                else -> error("Field type not supported $field")
            }

            else -> error("Field type not supported $field")
        }
    }
}
