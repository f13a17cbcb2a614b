/*
 * Builds the accessibility semantics for a property card's phone button, passed as phoneSemantics
 * in PropertyContactButtons. It picks a label from the card model and formats it into the phone
 * string resource. It then sets the result as the node's text, with a button role and a click
 * action. Compose runs invoke with the receiver each time the semantics block is applied.
 */
package com.fenlelia.lantevex.properties.presentation

import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * The context is kept only to resolve the string resource; the item alone decides the label.
 */
internal class PhoneButtonSemantics(
    private val context: android.content.Context,
    private val item: PropertyEntryViewModel
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // The company is read out when present, otherwise the location of the card. Throws
        // ClassCastException unless item is an AYCE, advanced, basic, premium or super-top card.
        val label = when (item) {
            is PropertyCardAdvancedPresentationModel -> item.tracking.company ?: item.propertyCardAdvancedUiModel.location
            is PropertyCardBasicPresentationModel -> item.tracking.company ?: item.propertyCardBasicUiModel.location
            is PropertyCardPremiumPresentationModel -> item.tracking.company ?: item.propertyCardPremiumUiModel.location
            is PropertyCardSuperTopPresentationModel -> item.tracking.company ?: item.propertyCardSuperTopUiModel.location
            else -> {
                // The AYCE card is reached by a cast, so this branch also takes every type not
                // matched above.
                val model = item as PropertyCardAYCEPresentationModel
                model.tracking.company ?: model.propertyCardAYCEUiModel.location
            }
        }

        // The label fills the resource's format argument, so the spoken text follows the company
        // or location.
        val description = context.getString(
            R.string.phone_button_accessibility_description,
            label
        )

        // The text setter takes an AnnotatedString, so the plain formatted string is wrapped.
        receiver.text = androidx.compose.ui.text.AnnotatedString(description)
        // Role Button lets accessibility services announce the node as a button.
        receiver.role = androidx.compose.ui.semantics.Role.Button
        // The action is the shared object, which returns true so the click reports as handled.
        receiver.onClick(action = PhoneButtonAlwaysEnabled)
    }
}
