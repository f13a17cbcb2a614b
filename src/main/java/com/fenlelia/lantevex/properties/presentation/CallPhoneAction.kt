/*
 * Function object that, when invoked, hands the advanced card's contact bar model to the
 * phone-call callback.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class CallPhoneAction(
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val item: PropertyEntryViewModel
) : () -> Unit {
    override fun invoke() {
        // The cast runs on each call, so a non-advanced item throws only when the phone button
        // fires.
        onCallPhoneButtonClick((item as PropertyCardAdvancedPresentationModel).contactBarPresentationModel)
    }
}
