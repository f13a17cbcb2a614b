/*
 * Converts the domain result of a sent one-click contact into the presentation model. map builds
 * the UI model from the agency info and the office-hours flag, and hands duplicate ads to
 * DuplicateContactsDomainUiMapper. It picks the title through getAgencyContactSentTitle, which
 * reads localized strings from StringProvider. The tracking model passed in is kept whole and also
 * supplies the property key.
 */
package com.fenlelia.lantevex.contact.presentation.model.mapper

import com.fenlelia.lantevex.contact.presentation.model.ContactTrackModel
import com.fenlelia.lantevex.contact.presentation.model.OneClickContactSentPresentationModel
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty

class OneClickContactSentDomainPresentationMapper(
    private val duplicateContactsDomainUiMapper: DuplicateContactsDomainUiMapper,
    private val stringProvider: StringProvider
) {
    fun map(
        oneClickContactSentDomainModel: OneClickContactSentDomainModel,
        contactTrackModel: ContactTrackModel
    ): OneClickContactSentPresentationModel {
        // The agency info itself is read as non-null, while its name and logo are handled as
        // nullable.
        val agencyDomainModel = oneClickContactSentDomainModel.oneClickAgencyExtraInfoDomainModel

        val uiModel = OneClickContactUiModel(
            agencyContactSentMessage = getAgencyContactSentTitle(oneClickContactSentDomainModel),
            agencyLogoUrl = agencyDomainModel.logo?.nullIfEmpty(),
            isOfficeHours = oneClickContactSentDomainModel.isOfficeHour
        )

        // propertyKeyPresentationModel is taken from contactTrackModel, so both fields always hold
        // the same key.
        return OneClickContactSentPresentationModel(
            uiModel = uiModel,
            propertyKeyPresentationModel = contactTrackModel.propertyKeyPresentationModel,
            agencyPhoneNumber = agencyDomainModel.phoneNumber,
            duplicateContacts = duplicateContactsDomainUiMapper.mapAdsList(oneClickContactSentDomainModel.duplicateAds),
            favoriteId = oneClickContactSentDomainModel.favoriteId,
            contactTrackModel = contactTrackModel
        )
    }

    /**
     * With name X, the title is the contact-sent-to string, a space, then X. A null name falls
     * back to the generic contact-sent string, while an empty name still takes the first branch
     * and ends in a space.
     */
    private fun getAgencyContactSentTitle(
        oneClickContactSentDomainModel: OneClickContactSentDomainModel
    ): String = oneClickContactSentDomainModel
        .oneClickAgencyExtraInfoDomainModel
        .name
        ?.let { name ->
            "${stringProvider.getString(R.string.one_click_lead_message_modal_contact_sent_to_title)} $name"
        } ?: stringProvider.getString(R.string.one_click_lead_message_modal_contact_sent_title)
}
