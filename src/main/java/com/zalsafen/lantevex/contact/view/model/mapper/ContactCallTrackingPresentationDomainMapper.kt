/*
 * Builds a call-tracking request from a contact bar, taking the ad id and the originating page's
 * tracking name from its contact track.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactRequestCallTrackingDomainModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

class ContactCallTrackingPresentationDomainMapper {
    fun map(contactBarPresentationModel: ContactBarPresentationModel) =
        ContactRequestCallTrackingDomainModel(
            realEstateAdId = contactBarPresentationModel.contactTrack.realEstateAdId,
            from = contactBarPresentationModel.contactTrack.fromPage.trackingName
        )
}
