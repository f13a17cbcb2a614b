package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class CallPhoneClick(
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val item: PropertyEntryViewModel
) : () -> Unit {
    override fun invoke() {
        // Only the contact bar model is passed on. Basic and premium cards give theirs; any other
        // item than PropertyCardAYCEPresentationModel makes the cast throw.
        onCallPhoneButtonClick(
            when (item) {
                is PropertyCardBasicPresentationModel -> item.contactBarPresentationModel
                is PropertyCardPremiumPresentationModel -> item.contactBarPresentationModel
                else -> (item as PropertyCardAYCEPresentationModel).contactBarPresentationModel
            }
        )
    }
}
