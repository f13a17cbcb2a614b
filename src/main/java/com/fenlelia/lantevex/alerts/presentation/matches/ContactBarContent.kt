/*
 * Renders the contact bar of one property match. It takes the bar model from the match and sends
 * call-me-back feedback to the activity's card delegate through a remembered callback object.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalsafen.lantevex.contact.view.ui.ContactBarComposeComponent
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class ContactBarContent(
    private val match: PropertyEntryViewModel,
    private val activity: DemandMatchesListActivity
) {

    @Composable
    operator fun invoke() {
        // The cast throws ClassCastException for any entry that is not a Property, so this content
        // must only be built for property rows.
        val contactBar = (match as ItemPresentationModel.Property).contactBar
        val cardBaseDelegateAdapter = activity.cardBaseDelegate
        ContactBarComposeComponent(
            contactBar = contactBar,
            onShowCallMeBackFeedback = remember(cardBaseDelegateAdapter) {
                // Keyed on the delegate, so the same callback instance is kept across
                // recompositions until the delegate changes.
                ShowCallMeBackFeedbackReference(cardBaseDelegateAdapter)
            }
        )
    }
}
