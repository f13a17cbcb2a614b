package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Hands the premium item's contact bar model to the call callback; a non-premium item throws only
 * when clicked.
 */
internal class CallPhoneClick(
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val item: PropertyEntryViewModel
) : () -> Unit {

    override fun invoke() {
        onCallPhoneButtonClick((item as PropertyCardPremiumPresentationModel).contactBarPresentationModel)
    }
}
