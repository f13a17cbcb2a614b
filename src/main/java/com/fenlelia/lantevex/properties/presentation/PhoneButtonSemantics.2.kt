package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Accessibility semantics for the phone button. item must be a
 * PropertyCardAdvancedPresentationModel, or the cast throws.
 */
internal class PhoneButtonSemantics(
    private val context: Context,
    private val item: PropertyEntryViewModel
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The spoken label uses the tracking company. It falls back to the card location when the
        // company is null.
        semantics.text = AnnotatedString(
            context.getString(
                R.string.phone_button_accessibility_description,
                (item as PropertyCardAdvancedPresentationModel).tracking.company
                    ?: item.propertyCardAdvancedUiModel.location
            )
        )
        semantics.role = Role.Button
        semantics.onClick(action = PhoneSemanticsEnabled)
    }
}
