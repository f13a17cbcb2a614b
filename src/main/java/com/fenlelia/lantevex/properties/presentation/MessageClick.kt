package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class MessageClick(
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel
) : () -> Unit {
    /**
     * Sends the captured index with the contact bar model. Basic and premium cards give theirs;
     * any other item than PropertyCardAYCEPresentationModel makes the cast throw.
     */
    override fun invoke() {
        onMessageButtonClick(
            index,
            when (item) {
                is PropertyCardBasicPresentationModel -> item.contactBarPresentationModel
                is PropertyCardPremiumPresentationModel -> item.contactBarPresentationModel
                else -> (item as PropertyCardAYCEPresentationModel).contactBarPresentationModel
            }
        )
    }
}
