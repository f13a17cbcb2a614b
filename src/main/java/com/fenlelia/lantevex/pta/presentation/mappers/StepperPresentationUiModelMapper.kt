package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperDataUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperUiModel

class StepperPresentationUiModelMapper {

    /**
     * data and selectedId both carry the raw value as text, with null becoming "".
     */
    fun map(field: Field<out Any>) = StepperUiModel(
        id = field.id,
        data = field.value?.toString().orEmpty(),
        options = mapOptions(field),
        selectedId = field.value?.toString().orEmpty(),
        error = field.errorMessages.joinToString("\n"),
    )

    /**
     * Ids are the keys as text, so selectedId matches an option only when the string forms are
     * equal.
     */
    private fun mapOptions(field: Field<out Any>) =
        field.items.map { StepperDataUiModel(id = it.key.toString(), data = it.value) }
}
