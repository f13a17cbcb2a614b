package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Like CallPhoneClick but also passes the card index. The cast runs on each click, not at
 * construction.
 */
internal class MessageClick(
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel
) : () -> Unit {

    override fun invoke() {
        onMessageButtonClick(index, (item as PropertyCardPremiumPresentationModel).contactBarPresentationModel)
    }
}
