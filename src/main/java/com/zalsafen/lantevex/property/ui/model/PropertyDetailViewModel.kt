/*
 * Immutable value holding each section's presentation model for a property detail view, so the
 * whole state compares and copies as one.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

data class PropertyDetailViewModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    private val recommenderId: String,
    val items: List<DetailItemViewModel>,
    val toolbar: ToolbarDetailViewModel,
    val contactBar: ContactBarPresentationModel,
    val photo: DetailItemPhotoViewModel,
    val discardFeedback: PropertyDiscardFeedbackViewModel,
    val listPosition: PropertyListPositionViewModel,
    val leadAfterFavoritePresentationModel: DetailLeadAfterFavoritePresentationModel
) {
    /**
     * Empty companion gives extension functions a receiver.
     */
    companion object
}
