/*
 * Declares the closed set of contact bar events. Payload-free data objects signal one-click lead
 * error or success outcomes. Data classes carry the models needed for a legal-compliance or
 * additional-info follow-up, a phone call, a contact screen, an external URL or a list of
 * duplicate ads. Because the hierarchy is sealed, a when over ContactBarSideEffect can cover every
 * case without an else branch.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

sealed class ContactBarSideEffect {
    data object OnOneClickLegalMessageSentError : ContactBarSideEffect()

    data object OneClickLeadCreateAlertError : ContactBarSideEffect()

    data object OneClickLeadCreateAlertSuccess : ContactBarSideEffect()

    data class OneClickLeadMessageLegalComplianceNeeded(
        val presentationModel: ContactBarPresentationModel
    ) : ContactBarSideEffect()

    /**
     * Equality covers all four fields, so two instances differing only in isNewContact are not
     * equal.
     */
    data class OneClickLeadAdditionalInfoRequired(
        val isNewContact: Boolean,
        val contactBarPresentationModel: ContactBarPresentationModel,
        val contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) : ContactBarSideEffect()

    data class OneClickLeadMessageSentSuccessfully(
        val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) : ContactBarSideEffect()

    /**
     * The presentation model is nullable but the phone number is not, so a handler can dial
     * without the model.
     */
    data class GoToCallPhone(
        val presentationModel: CallPhonePresentationModel?,
        val phoneNumber: String
    ) : ContactBarSideEffect()

    data class GoToContactActivity(
        val arguments: ContactArguments
    ) : ContactBarSideEffect()

    data class GoToExternalUrlContact(val url: String) : ContactBarSideEffect()

    data class ShowDuplicatesAfterContact(val duplicateAdsUiModel: List<DuplicateAdUiModel>): ContactBarSideEffect()
}
