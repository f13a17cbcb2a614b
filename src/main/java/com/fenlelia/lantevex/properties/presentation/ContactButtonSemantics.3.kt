package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Accessibility semantics for the message button: spoken text, button role and a click action.
 */
internal class ContactButtonSemantics(
    private val context: Context,
    private val item: PropertyEntryViewModel
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Company when present, otherwise the location. A non-premium item makes the cast throw
        // ClassCastException here.
        val contactButtonDesc: String = context.getString(
            R.string.contact_button_accessibility_description,
            (item as PropertyCardPremiumPresentationModel).tracking.company
                ?: (item).propertyCardPremiumUiModel.location
        )
        semantics.text = AnnotatedString(contactButtonDesc)
        semantics.role = Role.Button
        // This action only reports the click as handled and sends no message itself.
        semantics.onClick(action = ContactButtonOnClickResult)
    }
}
