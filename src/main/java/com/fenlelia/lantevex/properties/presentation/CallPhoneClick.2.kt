package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Binds one card so the call callback gets its contact bar model. The item must be a
 * PropertyCardBasicPresentationModel.
 */
class CallPhoneClick(
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val item: PropertyEntryViewModel,
) : () -> Unit {
    override fun invoke() {
        onCallPhoneButtonClick((item as PropertyCardBasicPresentationModel).contactBarPresentationModel)
    }
}
