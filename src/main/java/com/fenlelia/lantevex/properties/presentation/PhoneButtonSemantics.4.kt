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
 * Accessibility semantics for the call button: spoken text, button role and a click action.
 */
internal class PhoneButtonSemantics(
    private val context: Context,
    private val item: PropertyEntryViewModel
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Names the company when present, else falls back to the location. item must be a
        // PropertyCardPremiumPresentationModel or the cast throws.
        val phoneButtonDesc: String = context.getString(
            R.string.phone_button_accessibility_description,
            (item as PropertyCardPremiumPresentationModel).tracking.company
                ?: (item).propertyCardPremiumUiModel.location
        )

        semantics.text = AnnotatedString(phoneButtonDesc)
        semantics.role = Role.Button
        // This action only reports the click as handled and places no call itself.
        semantics.onClick(action = PhoneButtonOnClickResult)
    }
}
