/*
 * Builds the call-phone presentation model from a phone-and-message contact bar, the user info and
 * a favorite id. The public map first decides whether legal conditions count as accepted: either
 * the user is logged in, or the user is a guest with previous contacts. That one flag drives two
 * things. It switches on the quick call-me-back option, and when one-click lead is off it picks
 * which call-me-back tracking position is written into a copied contact track.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition

class CallPhoneDomainPresentationMapper() {

    fun map(
        favoriteId: String?,
        contactBarPresentationModel: ContactBarPresentationModel.PhoneAndMessage,
        contactUserInfo: ContactUserInfoDomainModel,
        isOneClickLeadEnabled: Boolean = false
    ): CallPhonePresentationModel {

        // A guest without previous contacts, or any other ContactUserInfoDomainModel subtype,
        // gives false here.
        val isLegalConditionsAccepted =
            (isUserLogged(contactUserInfo) || isUserGuestWithPreviousContacts(contactUserInfo))

        return CallPhonePresentationModel(
            propertyKeyPresentationModel = contactBarPresentationModel.contactTrack.propertyKeyPresentationModel,
            contactBarPhoneAndMessage = updateTrackingPosition(
                contactBarPresentationModel,
                isOneClickLeadEnabled,
                isLegalConditionsAccepted
            ),
            userPhoneNumber = contactUserInfo.phone,
            showQuickCallMeBack = isLegalConditionsAccepted,
            isUserLoggedIn = isUserLogged(contactUserInfo),
            favoriteId = favoriteId
        )
    }

    /**
     * With one-click lead enabled the bar passes through untouched and keeps its existing tracking
     * position; otherwise the position is replaced by a call-me-back one.
     */
    private fun updateTrackingPosition(
        phoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
        isOneClickLeadEnabled: Boolean,
        isLegalConditionsAccepted: Boolean,
    ): ContactBarPresentationModel.PhoneAndMessage =
        when (isOneClickLeadEnabled) {
            true -> {
                phoneAndMessage
            }
            false -> {
                map(phoneAndMessage, mapToCallMeBackTrackingPosition(isLegalConditionsAccepted))
            }
        }

    /**
     * For example, a logged-in user or a returning guest gives CALL_ME_BACK_SIMPLE, while a
     * first-time guest gives CALL_ME_BACK.
     */
    private fun mapToCallMeBackTrackingPosition(isLegalConditionsAccepted: Boolean): String =
        when (isLegalConditionsAccepted) {
            true -> ContactTrackPosition.CALL_ME_BACK_SIMPLE.toString()
            false -> ContactTrackPosition.CALL_ME_BACK.toString()
        }

    /**
     * Private overload that swaps only the track position; copy builds new bar and track
     * instances, so the model passed in is not modified.
     */
    private fun map(
        contactBarPresentationModel: ContactBarPresentationModel.PhoneAndMessage,
        position: String
    ) = contactBarPresentationModel.copy(
        contactTrack = contactBarPresentationModel.contactTrack.copy(
            position = position
        )
    )

    private fun isUserLogged(contactUserInfo: ContactUserInfoDomainModel) =
        contactUserInfo is ContactUserLoggedInfoDomainModel

    /**
     * The is check smart-casts contactUserInfo, so hasPreviousContacts can be read only once it is
     * known to be a guest.
     */
    private fun isUserGuestWithPreviousContacts(contactUserInfo: ContactUserInfoDomainModel) =
        contactUserInfo is ContactUserGuestInfoDomainModel && contactUserInfo.hasPreviousContacts
}
