/*
 * Merges a contact bar presentation model with user info into a ContactPresentationModel. Track,
 * display type, feature, ad flags, agency reference and client id come from the bar, while name,
 * phone and email come from the user. Comments are produced by ContactUserCommentsDomainViewMapper
 * from the user's comments, the information type and the agency reference.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel

class ContactBarUiMapper(
    private val contactUserCommentsDomainViewMapper: ContactUserCommentsDomainViewMapper,
) {
    /**
     * Reason is always null; clientType is read from the contact track, not from the bar itself,
     * and callers that pass only two arguments get STANDARD and no alert.
     */
    fun map(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserInfoDomainModel: ContactUserInfoDomainModel,
        informationType: InformationType = InformationType.STANDARD,
        createAlert: Boolean = false
    ): ContactPresentationModel = ContactPresentationModel(
        type = informationType,
        reason = null,
        track = contactBarPresentationModel.contactTrack,
        userName = contactUserInfoDomainModel.name,
        phoneNumber = contactUserInfoDomainModel.phone,
        email = contactUserInfoDomainModel.email,
        comments = contactUserCommentsDomainViewMapper.map(
            contactUserInfoDomainModel.comments,
            informationType,
            contactBarPresentationModel.agencyReference
        ),
        createAlert = createAlert,
        ogtContent = contactBarPresentationModel.ogtContent?.mapToContactViewModelOgtContent(),
        clientType = contactBarPresentationModel.contactTrack.clientType,
        contactBarDisplayType = contactBarPresentationModel.displayType,
        fromFeature = contactBarPresentationModel.fromFeature,
        isPremiumAd = contactBarPresentationModel.isPremiumAd,
        isAdvancedAd = contactBarPresentationModel.isAdvancedAd,
        agencyReference = contactBarPresentationModel.agencyReference,
        clientId = contactBarPresentationModel.clientId
    )

    /**
     * Only the checkbox state is carried over, and a null ogtContent on the bar stays null through
     * the safe call above.
     */
    private fun ContactBarPresentationModel.OgtContent.mapToContactViewModelOgtContent() =
        ContactPresentationModel.OgtContent(
            checkboxChecked = checkboxChecked
        )
}
