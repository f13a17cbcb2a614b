/*
 * Assembles the contact form layout from the user's info, the information type and the property
 * detail. Comments are resolved through ContactUserCommentsDomainViewMapper using the property's
 * agency reference. The form status comes from ContactFormStatusMapper, and that status also
 * decides whether the terms checkbox is shown. Property data fills the extra info block, the
 * guided tour option and the quality seal flag.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactExtraInfoViewModel
import com.zalsafen.lantevex.contact.view.model.ContactFormLayoutUiModel
import com.zalsafen.lantevex.contact.view.model.ContactFormStatus
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel

class ContactUserInfoDomainViewMapper(
    private val contactUserCommentsDomainViewMapper: ContactUserCommentsDomainViewMapper,
    private val contactFormStatusMapper: ContactFormStatusMapper
) {
    fun map(
        model: ContactUserInfoDomainModel,
        informationType: InformationType,
        propertyDetailDomainModel: PropertyDetailDomainModel
    ): ContactFormLayoutUiModel {
        // Computed before the model is built because the checkbox visibility below depends on it.
        val contactFormStatus = mapContactFormStatus(model)
        val isGuestUser = model is ContactUserGuestInfoDomainModel
        // The terms checkbox is checked for a logged-in user or for a guest with previous
        // contacts. It is visible only for guests whose status is not FullCollapsed, so a guest
        // with name, email and phone all filled does not see it. onlineGuidedTour is null unless
        // the property has one, and otherwise is created as OnlineGuidedTour(false). The image is
        // the first extra-small one or empty, and contactPhone is null when the property has no
        // phone.
        return ContactFormLayoutUiModel(
            name = model.name,
            phone = model.phone,
            comments = contactUserCommentsDomainViewMapper.map(
                model.comments,
                informationType,
                propertyDetailDomainModel.agencyReference
            ),
            email = ContactFormLayoutUiModel.Email(model.email, isGuestUser),
            formStatus = contactFormStatus,
            acceptTermsCheckbox = ContactFormLayoutUiModel.AcceptTermsCheckbox(
                checked = model is ContactUserLoggedInfoDomainModel ||
                        (isGuestUser && model.hasPreviousContacts),
                visible = isGuestUser && contactFormStatus !is ContactFormStatus.FullCollapsed

            ),
            contactExtraInfoViewModel = ContactExtraInfoViewModel(
                propertyImage = propertyDetailDomainModel.mediaList.getFirstImageUrlOrEmpty(
                    MediaSize.EXTRA_SMALL
                ),
                agencyName = propertyDetailDomainModel.agencyName,
                agencyId = propertyDetailDomainModel.clientId,
                contactPhone = propertyDetailDomainModel.phone?.number,
                isPremiumAd = propertyDetailDomainModel.products.isPack4(),
                isAdvancedAd = propertyDetailDomainModel.products.isAdvanced()
            ),
            onlineGuidedTour = propertyDetailDomainModel.takeIf { it.hasOnlineGuidedTour }
                ?.run { ContactFormLayoutUiModel.OnlineGuidedTour(false) },
            hasQualitySeal = propertyDetailDomainModel.hasQualitySeal
        )
    }

    /**
     * Thin wrapper over ContactFormStatusMapper, so the status is always obtained from one place.
     */
    private fun mapContactFormStatus(
        contactUserInfo: ContactUserInfoDomainModel
    ): ContactFormStatus {
        return contactFormStatusMapper.map(contactUserInfo)
    }

}
