/*
 * Turns a contact tracking model into an alert-added tracking event, made of the alert type name,
 * the offer type's tracking name and the page type that ContactPropertyPageTypeMapper resolves
 * from the originating page.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts

class ContactAlertEventTrackingMapper(
    private val contactPropertyPageTypeMapper: ContactPropertyPageTypeMapper,
) {
    /**
     * Alert type defaults to FROM_CONTACT_FORM; the three values are passed by position, so their
     * order must follow the AlertAddedTrackModel constructor.
     */
    fun map(
        contactEventTrackingModel: ContactTrackModel,
        alertType: EventAlerts.AlertType = EventAlerts.AlertType.FROM_CONTACT_FORM
    ): AlertAddedTrackModel = AlertAddedTrackModel(
        alertType.name,
        contactEventTrackingModel.propertyKeyPresentationModel.offerType.trackingName,
        contactPropertyPageTypeMapper.map(contactEventTrackingModel.fromPage).pageType.toString()
    )
}
