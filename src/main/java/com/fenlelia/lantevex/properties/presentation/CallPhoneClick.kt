package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class CallPhoneClick(
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val item: PropertyEntryViewModel
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // Only the contact bar model is passed on. Any item other than
        // PropertyCardAYCEPresentationModel makes the cast throw.
        onCallPhoneButtonClick((item as PropertyCardAYCEPresentationModel).contactBarPresentationModel)
    }
}
