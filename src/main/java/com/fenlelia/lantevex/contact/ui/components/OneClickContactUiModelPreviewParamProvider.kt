package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel

/**
 * Sample models for the one-click lead previews: the first is sent in office hours, the last
 * outside them with the alert created.
 */
class OneClickContactUiModelPreviewParamProvider : PreviewParameterProvider<OneClickContactUiModel> {
    override val values: Sequence<OneClickContactUiModel> = sequenceOf(
        OneClickContactUiModel(
            agencyContactSentMessage = "Contacto enviado a Inmobiliaria Ejemplo",
            agencyLogoUrl = "https://images.example/agency_logo.png",
            isOfficeHours = true,
            isAlertCreated = false,
        ),
        OneClickContactUiModel(
            agencyContactSentMessage = "Contacto enviado a Inmobiliaria Ejemplo",
            agencyLogoUrl = "https://images.example/agency_logo.png",
            isOfficeHours = false,
            isAlertCreated = true,
        ),
    )
}
