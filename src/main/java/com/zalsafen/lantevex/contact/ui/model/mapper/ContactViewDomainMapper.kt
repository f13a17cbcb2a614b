/*
 * Turns the submitted contact view model into the domain request. The property key comes from the
 * track data, the user fields plus the given userId form the user, and the online-tour flag and
 * useCustomComments decide the reason and the kind of comment.
 */
package com.zalsafen.lantevex.contact.ui.model.mapper

import com.zalsafen.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactReason
import com.zalsafen.lantevex.contact.domain.model.UserContactDomainModel
import com.zalsafen.lantevex.contact.ui.model.ContactViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class ContactViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    fun map(contact: ContactViewModel, userId: String, useCustomComments: Boolean): ContactDomainModel {
        return ContactDomainModel(
            propertyKey = propertyKeyViewDomainMapper.map(contact.track.propertyKeyViewModel),
            user = mapUserContact(contact, userId),
            ratingPrice = 0.0,
            type = contact.type,
            reason = if (contact.ogtContent?.checkboxChecked == true) {
                ContactReason.OnlineGuidedTour
            } else {
                contact.reason
            },
            comments = if(useCustomComments) {
                ContactCommentsDomainModel.Custom(contact.comments)
            } else {
                ContactCommentsDomainModel.Default
            },
            recommendationSessionGUID = contact.track.recommendationId,
            createPropertyCriteriaAlert = contact.createAlert
        )
    }

    private fun mapUserContact(model: ContactViewModel, userId: String): UserContactDomainModel =
        UserContactDomainModel(
            userId = userId,
            username = model.userName,
            email = model.email,
            phone = model.phoneNumber
        )
}
