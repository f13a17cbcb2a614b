/*
 * Renders the phone and message buttons of a premium property card. It casts the entry to its
 * premium model and remembers a semantics object and a click handler for each button. It then
 * passes them with the contact bar model to CardContactButtons.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PropertyCardContactButtons(
    private val item: PropertyEntryViewModel,
    private val context: Context,
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Throws ClassCastException for any entry that is not a
        // PropertyCardPremiumPresentationModel.
        val contactBarPresentationModel =
            (item as PropertyCardPremiumPresentationModel).contactBarPresentationModel

        // Each remember is keyed on what its object captures. A changed context, item, callback or
        // index rebuilds only the objects that depend on it.
        val phoneButtonSemantics = remember(context, item) {
            PhoneButtonSemantics(context, item)
        }

        val contactButtonSemantics = remember(context, item) {
            ContactButtonSemantics(context, item)
        }

        val onCallPhoneClick = remember(onCallPhoneButtonClick, item) {
            CallPhoneClick(onCallPhoneButtonClick, item)
        }

        val onMessageClick = remember(onMessageButtonClick, index, item) {
            MessageClick(onMessageButtonClick, index, item)
        }

        CardContactButtons(
            contactBarPresentationModel = contactBarPresentationModel,
            phoneSemantics = phoneButtonSemantics,
            messageSemantics = contactButtonSemantics,
            onClickPhone = onCallPhoneClick,
            onClickMessage = onMessageClick
        )
    }
}
