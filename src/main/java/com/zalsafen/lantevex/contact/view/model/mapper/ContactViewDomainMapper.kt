/*
 * Converts the contact form's presentation model and the user id into the ContactDomainModel used
 * to send a contact. The property key goes through PropertyKeyViewDomainMapper and the user fields
 * through mapUserContact. Reason and comments are adjusted from form state before the model is
 * built.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactReason
import com.fenlelia.lantevex.contact.domain.model.UserContactDomainModel
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

@OpenClassOnDebug
class ContactViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    fun map(
        contact: ContactPresentationModel,
        userId: String,
        haveCommentsChanged: Boolean
    ): ContactDomainModel {
        // Missing guided tour content counts as unchecked, which keeps contact.reason.
        val isOnlineGuidedTour = contact.ogtContent?.checkboxChecked ?: false

        // A checked guided tour checkbox overrides whatever reason the form had.
        val reason = if (isOnlineGuidedTour) {
            ContactReason.OnlineGuidedTour
        } else {
            contact.reason
        }
        // The text is the same either way; only the wrapper records whether the user edited it,
        // e.g. false gives Default(contact.comments).
        val comments = when (haveCommentsChanged) {
            true -> ContactCommentsDomainModel.Custom(contact.comments)
            else -> ContactCommentsDomainModel.Default(contact.comments)
        }

        // counterOffer is always 0.0 here. recommendationId and promotionId come from the
        // tracking data, not from the form.
        return ContactDomainModel(
            property = propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel),
            user = mapUserContact(contact, userId),
            counterOffer = 0.0,
            type = contact.type,
            reason = reason,
            comments = comments,
            recommendationId = contact.track.recommendationId,
            createAlert = contact.createAlert,
            promotionId = contact.track.promotionId,
            clientId = contact.clientId
        )
    }

    /**
     * The id comes from the userId argument, not from the form; the other fields are copied from
     * the form.
     */
    private fun mapUserContact(
        contact: ContactPresentationModel,
        userId: String
    ): UserContactDomainModel {
        return UserContactDomainModel(
            id = userId,
            name = contact.userName,
            email = contact.email,
            phone = contact.phoneNumber
        )
    }
}
