/*
 * Turns a sent one-click lead into the modal's presentation model. That model holds a UI model
 * with the title, the agency logo and the office-hours and alert flags. It also holds what the
 * modal's actions need: the agency phone, the duplicate ads mapped by
 * DuplicateContactsDomainUiMapper, the favourite id and the tracking model, passed through
 * unchanged. The title text comes from StringProvider.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainUiMapper
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

/**
 * Builds what the contact bar's one-click-lead sent modal shows from the sent lead and the bar's
 * tracking model. showCreateAlert marks whether an alert was created with the lead.
 */
class OneClickContactSentDomainPresentationMapper(
    private val duplicateContactsDomainUiMapper: DuplicateContactsDomainUiMapper,
    private val stringProvider: StringProvider
) {
    /**
     * showCreateAlert defaults to false, so a caller that leaves it out gets isAlertCreated false.
     */
    fun map(
        oneClickContactSentDomainModel: OneClickContactSentDomainModel,
        contactTrack: ContactTrackModel,
        showCreateAlert: Boolean = false
    ): OneClickContactSentPresentationModel {
        // Read once and used for both the logo in the UI model and the phone number in the result.
        val agencyDomainModel = oneClickContactSentDomainModel.oneClickAgencyExtraInfoDomainModel

        val uiModel = OneClickContactUiModel(
            agencyContactSentMessage = getAgencyContactSentTitle(oneClickContactSentDomainModel),
            agencyLogoUrl = agencyDomainModel.logo?.nullIfEmpty(),
            isOfficeHours = oneClickContactSentDomainModel.isOfficeHour,
            isAlertCreated = showCreateAlert
        )

        // The property key is taken from contactTrack, so it always matches the key inside the
        // contactTrackModel passed on with it.
        return OneClickContactSentPresentationModel(
            uiModel = uiModel,
            propertyKeyPresentationModel = contactTrack.propertyKeyPresentationModel,
            agencyPhoneNumber = agencyDomainModel.phoneNumber,
            duplicateContacts = duplicateContactsDomainUiMapper.mapAdsList(oneClickContactSentDomainModel.duplicateAds),
            favoriteId = oneClickContactSentDomainModel.favoriteId,
            contactTrackModel = contactTrack
        )
    }

    /**
     * A non-null agency name N gives the contact_sent_to title, one space, then N. A null name
     * gives the contact_sent title alone. An empty name is not null, so it still takes the first
     * branch.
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
