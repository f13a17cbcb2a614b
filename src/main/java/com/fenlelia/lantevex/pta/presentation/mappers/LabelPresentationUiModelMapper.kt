package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.LabelUiModel

internal class LabelPresentationUiModelMapper {
    /**
     * needMoreInfo is true only for the field whose id is "noEnergyCertificateAgreementLabel".
     */
    fun map(field: Field<*>): LabelUiModel {
        return LabelUiModel(
            fieldId = field.id,
            text = field.label,
            errorMessage = field.errorMessages.joinToString(separator = "\n"),
            needMoreInfo = field.id == "noEnergyCertificateAgreementLabel"
        )
    }
}
