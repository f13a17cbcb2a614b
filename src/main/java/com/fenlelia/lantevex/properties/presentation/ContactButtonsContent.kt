/*
 * Renders the call and message buttons for one property entry. It passes CardContactButtons the
 * entry's contact bar model, semantics objects and click callables built from the entry, its list
 * index and the two caller callbacks.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

@Composable
fun ContactButtonsContent(
    item: PropertyEntryViewModel,
    context: Context,
    onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    index: Int,
) {
    // The cast requires a PropertyCardBasicPresentationModel; any other entry type throws
    // ClassCastException. Only the message click also receives the index.
    CardContactButtons(
        contactBarPresentationModel = (item as PropertyCardBasicPresentationModel).contactBarPresentationModel,
        phoneSemantics = PhoneButtonSemantics(context, item),
        messageSemantics = ContactButtonsSemantics(context, item),
        onClickPhone = CallPhoneClick(
                onCallPhoneButtonClick,
                item,
        ),
        onClickMessage = MessageClick(
                onMessageButtonClick,
                index,
                item,
        )
    )
}
