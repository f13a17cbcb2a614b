package com.fenlelia.lantevex.properties.presentation

import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PhoneButtonSemantics(
    private val context: android.content.Context,
    private val item: PropertyEntryViewModel
) : kotlin.jvm.functions.Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // Throws ClassCastException unless item is a PropertyCardAYCEPresentationModel.
        val model = item as PropertyCardAYCEPresentationModel
        // The company is read out when present, otherwise the location.
        val label = model.tracking.company
            ?: model.propertyCardAYCEUiModel.location

        val description = context.getString(
            R.string.phone_button_accessibility_description,
            label
        )

        receiver.text = androidx.compose.ui.text.AnnotatedString(description)
        receiver.role = androidx.compose.ui.semantics.Role.Button
        // This click action does no work itself and only reports success.
        receiver.onClick(action = PhoneButtonAlwaysEnabled)
    }
}
