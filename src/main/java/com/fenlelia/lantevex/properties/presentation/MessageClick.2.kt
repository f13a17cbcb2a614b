package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Works like CallPhoneClick but also passes the list index, so the receiver knows which card was
 * used. The item must be a PropertyCardBasicPresentationModel.
 */
class MessageClick(
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel,
) : () -> Unit {
    override fun invoke() {
        onMessageButtonClick(
            index,
            (item as PropertyCardBasicPresentationModel).contactBarPresentationModel
        )
    }
}
