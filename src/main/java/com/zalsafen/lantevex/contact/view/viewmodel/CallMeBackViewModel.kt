/*
 * Handles two call-me-back dialogs, a full one and a simple one, by reporting their views and
 * clicks to the tracker under the source page's tracking name. The full dialog's OK click only
 * maps the contact bar data into arguments and emits a navigation side effect. The simple dialog's
 * OK click runs a coroutine. It validates the typed phone, fetches the user's contact data and
 * builds a domain model from it. It then sends the message and reports the outcome as a side
 * effect. The view model declares no state type, and its only outward signals are
 * CallMeBackSideEffect values.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUserPhoneDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.CallMeBackTracker
import com.zalsafen.lantevex.phoneValidation.domain.service.ValidatePhoneFormatService

class CallMeBackViewModel(
    private val tracker: CallMeBackTracker,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val validatePhoneFormatService: ValidatePhoneFormatService,
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val contactBarUserPhoneDomainMapper: ContactBarUserPhoneDomainMapper,
    private val contactEventTrackingMapper: ContactEventTrackingMapper
) : BaseViewModel<Nothing, CallMeBackSideEffect, Nothing>() {

    /**
     * Tracking only, with no side effect, which also holds for the simple-view and both cancel
     * handlers below.
     */
    fun onCallMeBackViewed(trackModel: ContactTrackModel) {
        tracker.onCallMeBackViewed(trackModel.fromPage.trackingName)
    }

    fun onCallMeBackSimpleViewed(trackModel: ContactTrackModel) {
        tracker.onCallMeBackSimpleViewed(trackModel.fromPage.trackingName)
    }

    /**
     * The click is tracked before navigation. The arguments are tagged
     * CALL_ME_BACK_AFTER_PHONE_CALL so the contact screen knows where the request came from.
     */
    fun onCallMeBackOkClicked(contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage) {
        tracker.onCallMeBackOkClicked(contactBarPhoneAndMessage.contactTrack.fromPage.trackingName)
        this.emitSideEffect(
            CallMeBackSideEffect.GoToContactActivity(
                contactViewArgumentsMapper.map(
                    contactBarPresentationModel = contactBarPhoneAndMessage,
                    fromFeature = FromFeature.CALL_ME_BACK_AFTER_PHONE_CALL
                )
            )
        )
    }

    fun onQuickCallMeBackOkClicked(
        callPhonePresentationModel: CallPhonePresentationModel,
        inputPhoneNumber: String
    ) {
        // Runs inside a coroutine because building the domain model calls the suspending user-data
        // lookup.
        launch {
            // Tracking happens before validation, so the click is recorded even when the phone is
            // empty or invalid.
            tracker.onCallMeBackSimpleOkClicked(
                callPhonePresentationModel.contactBarPhoneAndMessage.contactTrack.fromPage.trackingName
            )

            // isValidPhoneNumber has already emitted the matching error side effect. Returning
            // here skips the user-data fetch and the send entirely.
            if (!isValidPhoneNumber(inputPhoneNumber)) return@launch

            val contactDomainModel =
                mapToContactDomainModel(callPhonePresentationModel, inputPhoneNumber)

            // Right counts as sent and Left as not sent. The Left payload is dropped, so the view
            // only ever sees the generic ContactMessageNoSent.
            when (val result = sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(
                contactDomainModel
            )) {
                is Either.Right -> {
                    // The tracked email comes from the built domain model, not from anything the
                    // user typed in this dialog.
                    tracker.onCallMeBackSendSuccessfully(
                        contactEventTrackingModel = contactEventTrackingMapper.map(
                            contactTrack = callPhonePresentationModel.contactBarPhoneAndMessage.contactTrack
                        ),
                        email = contactDomainModel.user.email,
                        pageTrackingName = callPhonePresentationModel.contactBarPhoneAndMessage.contactTrack.fromPage.trackingName
                    )
                    emitSideEffect(CallMeBackSideEffect.ContactMessageSent)
                }
                is Either.Left -> {
                    emitSideEffect(CallMeBackSideEffect.ContactMessageNoSent)
                }
            }
        }
    }

    /**
     * Emptiness is checked before format, so "" yields UserPhoneEmptyError rather than
     * UserPhoneInvalid. A string of only spaces is not empty and goes on to the format service.
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        when {
            phone.isEmpty() -> {
                this.emitSideEffect(CallMeBackSideEffect.UserPhoneEmptyError)
                return false
            }
            !validatePhoneFormatService.validatePhone(phone) -> {
                this.emitSideEffect(CallMeBackSideEffect.UserPhoneInvalid)
                return false
            }
            else -> return true
        }
    }

    /**
     * Combines the STANDARD user info with the dialog's contact bar data and the raw typed phone.
     * The typed number is passed through unchanged.
     */
    private suspend fun mapToContactDomainModel(
        callPhonePresentationModel: CallPhonePresentationModel,
        inputPhoneNumber: String
    ): ContactDomainModel {
        val contactUserData = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
        return contactBarUserPhoneDomainMapper.map(
            contactBarPhoneAndMessage = callPhonePresentationModel.contactBarPhoneAndMessage,
            contactUserInfoDomainModel = contactUserData,
            phoneNumber = inputPhoneNumber
        )
    }

    /**
     * Only the full dialog's cancel is tracked here, and no side effect is emitted, so closing the
     * dialog is left to the view.
     */
    fun onCallMeBackCancelClicked(trackModel: ContactTrackModel) {
        tracker.onCallMeBackCancelClicked(trackModel.fromPage.trackingName)
    }

    fun onCallMeBackSimpleCancelClicked(trackModel: ContactTrackModel) {
        tracker.onCallMeBackSimpleCancelClicked(trackModel.fromPage.trackingName)
    }
}
