/*
 * Function object that, when invoked, sends the stored index and the advanced card's contact bar
 * model to the message callback.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class MessageAction(
    private val onMessageButtonClick: (
        index: Int,
        contactBarPresentationModel: ContactBarPresentationModel
    ) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel
) : () -> Unit {
    override fun invoke() {
        // The cast runs on each call, so a non-advanced item throws only when the message button
        // fires.
        onMessageButtonClick(
            index,
            (item as PropertyCardAdvancedPresentationModel).contactBarPresentationModel
        )
    }
}
