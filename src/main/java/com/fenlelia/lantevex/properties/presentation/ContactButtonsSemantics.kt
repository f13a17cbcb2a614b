/*
 * Supplies accessibility semantics for a contact button as a callable applied to a semantics
 * receiver, setting a localized description, the Button role and a click action.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class ContactButtonsSemantics(
    private val context: Context,
    private val item: PropertyEntryViewModel,
) : (SemanticsPropertyReceiver) -> Unit {


    /**
     * Returns true, marking the accessibility click as handled, and does nothing else.
     */
    private val ContactButtonsClick: () -> Boolean = {
        true
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            // The description is filled with the tracking company, or the card's location when
            // company is null. The cast throws for entries that are not
            // PropertyCardBasicPresentationModel.
            text = AnnotatedString(
                context.getString(
                    R.string.contact_button_accessibility_description,                    
                    (item as PropertyCardBasicPresentationModel).tracking.company
                        ?: item.propertyCardBasicUiModel.location
                )
            )
            role = Role.Button
            onClick(action = ContactButtonsClick)
        }
    }
}
