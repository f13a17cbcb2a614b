/*
 * Maps a field to a read-only label model with its id, its label text and its error messages
 * joined by newlines.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.LabelUiModel

internal class LabelPresentationUiModelMapper {
    /**
     * hasBackground is true only for the field whose id is "noEnergyCertificateAgreementLabel".
     */
    fun map(field: Field<*>): LabelUiModel {
        return LabelUiModel(
            id = field.id,
            label = field.label,
            error = field.errorMessages.joinToString(separator = "\n"),
            hasBackground = field.id == "noEnergyCertificateAgreementLabel"
        )
    }
}
