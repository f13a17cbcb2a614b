/*
 * Contact calls go through two interfaces: adding a contact, fetching a tracking phone and finding
 * duplicate ads use ContactApiInterface, while the one-click lead message consent is read and
 * written through ConsentsApiInterface. Every call except addContact passes its result through
 * getOrThrow. addContact hands back the ApiResult<Unit> unchanged.
 */
package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ContactDto
import com.fenlelia.lantevex.contact.data.model.TrackingCallPhoneRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.lantevex.fenlelia.profile.data.apis.ConsentsApiInterface
import com.lantevex.fenlelia.profile.data.dtos.ConsentDto

/**
 * Both consent methods match on this exact name, so a saved value is only found again while both
 * use the same constant.
 */
private const val ONE_CLICK_LEAD_MESSAGE_CONSENT_NAME = "one_click_share_info_lead_email"

class ContactApiClient(
    private val contactApiInterface: ContactApiInterface,
    private val consentsApiInterface: ConsentsApiInterface
) {

    suspend fun addContact(contactDto: ContactDto) =
        contactApiInterface.addContact(
            contact = contactDto,
        )

    /**
     * realEstateId is sent as the adId path value of the tracking-phone endpoint.
     */
    suspend fun getTrackingCallPhone(realEstateId: String, request: TrackingCallPhoneRequestDto) =
        contactApiInterface.getTrackingCallPhone(
            adId = realEstateId,
            request = request,
        ).getOrThrow()

    suspend fun getDuplicateAds(propertyId: String, transactionType: String) =
        contactApiInterface
            .getDuplicateAds(propertyId, transactionType)
            .getOrThrow()

    suspend fun isOneClickLeadMessageLegalComplianceAccepted(userId: String): Boolean {
        val apiResult = consentsApiInterface.getConsents(userId = userId).getOrThrow()

        // find returns the first consent with a matching name, so any later duplicates are
        // ignored.
        val consent =
            apiResult.consents.find { consent -> consent.name == ONE_CLICK_LEAD_MESSAGE_CONSENT_NAME }

        // Both a missing consent and one stored as not accepted give false, so a user who never
        // answered counts as not accepted.
        return consent?.accepted ?: false
    }

    suspend fun saveOneClickLeadMessageLegalComplianceConsent(userId: String, isAccepted: Boolean) {
        // The request body is a list that holds only this one consent entry.
        consentsApiInterface.changeConsent(
            userId = userId,
            consentsDto = listOf(
                ConsentDto(
                    name = ONE_CLICK_LEAD_MESSAGE_CONSENT_NAME,
                    accepted = isAccepted,
                )
            )
        ).getOrThrow()
    }

}
