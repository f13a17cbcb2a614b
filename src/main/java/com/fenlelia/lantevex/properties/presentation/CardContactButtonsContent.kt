/*
 * Builds a card's phone and message buttons from an advanced entry's contact model. The semantics
 * objects and click actions for both buttons are remembered per context, item and callback. They
 * are then handed, with the contact model, to CardContactButtons.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

@Composable
internal fun CardContactButtonsContent(
    item: PropertyEntryViewModel,
    context: Context,
    onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    index: Int,
) {
    // Same precondition as AdvancedCardContent: entries of any other type throw
    // ClassCastException.
    val propertyCardAdvancedPresentationModel = (item as PropertyCardAdvancedPresentationModel)
    val contactBarPresentationModel = propertyCardAdvancedPresentationModel.contactBarPresentationModel
    val semantics = remember(context, item) {
        PhoneButtonSemantics(context, item)
    }
    // This ContactButtonSemantics instance is passed as messageSemantics, while the
    // PhoneButtonSemantics above goes to the phone button.
    val phoneCallSemantics = remember(context, item) {
        ContactButtonSemantics(
            context,
            item
        )
    }
    // Unlike the message action, this one has no index key, because the call callback receives
    // only the contact model.
    val onPhoneCallClick = remember(onCallPhoneButtonClick, item) {
        CallPhoneAction(
            onCallPhoneButtonClick,
            item
        )
    }
    val onMessageClick = remember(onMessageButtonClick, index, item) {
        MessageAction(onMessageButtonClick, index, item)
    }
    CardContactButtons(
        contactBarPresentationModel = contactBarPresentationModel,
        phoneSemantics = semantics,
        messageSemantics = phoneCallSemantics,
        onClickPhone = onPhoneCallClick,
        onClickMessage = onMessageClick,
    )
}
