/*
 * Stores a phone-call callback with a fixed item, and acts as a no-argument function that calls
 * the callback with the item's contact bar model when invoked.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PhoneButtonClick(private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
                                private val item: PropertyEntryViewModel) : () -> Unit {
    override fun invoke() {
        // The item must be a PropertyCardSuperTopPresentationModel, or this cast throws
        // ClassCastException on click.
        onCallPhoneButtonClick((item as PropertyCardSuperTopPresentationModel).contactBarPresentationModel)
    }
}
