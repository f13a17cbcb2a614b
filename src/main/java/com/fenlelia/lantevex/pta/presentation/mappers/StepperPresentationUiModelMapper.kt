/*
 * Turns a form field into a stepper model; the value's text fills both value and selectedItem, so
 * a null value leaves both empty.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperDataUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperUiModel

class StepperPresentationUiModelMapper {

    fun map(field: Field<*>) = StepperUiModel(
        id = field.id,
        value = field.value?.toString().orEmpty(),
        stepperOptions = mapOptions(field),
        selectedItem = field.value?.toString().orEmpty(),
        error = field.errorMessages.joinToString("\n"),
    )

    /**
     * Each item becomes one option, with its key as the value text and its entry as the shown
     * text.
     */
    private fun mapOptions(field: Field<*>) =
        field.items.map { StepperDataUiModel(value = it.key.toString(), text = it.value) }
}
