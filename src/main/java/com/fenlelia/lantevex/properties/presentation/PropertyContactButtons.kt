/*
 * Wires a property card's phone and message buttons into CardContactButtons. It takes the contact
 * bar model from the item and builds semantics and click handlers from this package's classes.
 * Each is remembered, so it is rebuilt only when its inputs change.
 */
package com.fenlelia.lantevex.properties.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * The index reaches only the message handler; the phone handler never gets it.
 */
@Composable
internal fun PropertyContactButtons(
    context: android.content.Context,
    item: PropertyEntryViewModel,
    onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    onMessageButtonClick: (index: Int, contactBarPresentationModel: ContactBarPresentationModel) -> Unit,
    index: Int
) {
    // The cast makes any item that is not an AYCE card throw here, before the handlers are built.
    CardContactButtons(
        contactBarPresentationModel = (item as PropertyCardAYCEPresentationModel).contactBarPresentationModel,
        phoneSemantics = remember(context, item) { PhoneButtonSemantics(context, item) },
        messageSemantics = remember(context, item) { ContactButtonSemantics(context, item) },
        onClickPhone = remember(onCallPhoneButtonClick, item) {
            // The callback is a key, so a new lambda from the caller rebuilds this handler.
            CallPhoneClick(
                onCallPhoneButtonClick = onCallPhoneButtonClick,
                item = item
            )
        },
        onClickMessage = remember(onMessageButtonClick, index, item) {
            // The index is a key as well, so a moved card gets a handler with its new position.
            MessageClick(
                onMessageButtonClick = onMessageButtonClick,
                index = index,
                item = item
            )
        }
    )
}
