/*
 * Contact bar view model that replaces the base phone call and message handling. A call click is
 * tracked, and only PhoneAndMessage models go on from there. For those, standard user info is
 * fetched and a call contact record is sent, with any failure just logged. A call-phone model is
 * then mapped and emitted as a GoToCallPhone side effect. Sending a message defers to the base
 * class and then opens the contact form, both in one launched coroutine.
 */
package com.zalsafen.lantevex.contact.ui.viewmodel

import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.contact.presentation.model.FromFeature
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.view.model.mapper.CallPhoneDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator

import timber.log.Timber

/**
 * Only the dependencies the overrides below use directly are kept as fields; the rest go straight
 * to the base constructor.
 */
@OpenClassOnDebug
class ContactBarInstantViewModel(
    contactBarNavigator: ContactBarNavigator,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
    tracker: ContactBarTracker,
    contactViewArgumentsMapper: ContactViewArgumentsMapper,
    sendContactExternalUrlUseCase: SendContactExternalUrlUseCase,
    private val contactBarUiMapper: ContactBarUiMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val callPhoneDomainPresentationMapper: CallPhoneDomainPresentationMapper
) : ContactBarViewModel(
    contactBarNavigator,
    contactViewDomainMapper,
    tracker,
    contactViewArgumentsMapper,
    sendContactExternalUrlUseCase,
    contactBarUiMapper,
    getContactUserDataUseCase
) {

    override fun onClickContactPhoneCall(
        contactBarPresentationModel: ContactBarPresentationModel,
        isOneClickContactSupported: Boolean
    ) {
        launch {
            // Tracking comes before the type check, so a click is tracked even when the model is
            // not PhoneAndMessage.
            trackPhoneCalled(contactBarPresentationModel.contactTrack)

            val phoneAndMessageContact =
                (contactBarPresentationModel as? ContactBarPresentationModel.PhoneAndMessage)

            // Any other model ends here after tracking, with no record sent and no side effect
            // emitted.
            if (phoneAndMessageContact == null) return@launch
            val informationType: InformationType =
                InformationType.STANDARD
            // User info is read with the STANDARD type, while the record sent below is built with
            // CALL_CONTACT.
            val contactUserInfoDomainModel = getContactUserDataUseCase.getContactUserInfo(informationType)

            // The send is awaited before mapping and emitting. Because its errors are caught, the
            // call screen side effect still goes out when the send fails.
            sendContactPhoneCall(phoneAndMessageContact, contactUserInfoDomainModel)
            val size: CallPhonePresentationModel = callPhoneDomainPresentationMapper.map(
                null,
                phoneAndMessageContact,
                contactUserInfoDomainModel
            )
            emitSideEffect(ContactBarSideEffect.GoToCallPhone(size))
        }
    }

    /**
     * Written as a try expression: the result is the use case's return value, or Unit after a
     * caught error is logged.
     */
    private suspend fun sendContactPhoneCall(
        contactBarPresentationModel: ContactBarPresentationModel.PhoneAndMessage,
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ) = try {
        sendContactPhoneCallUseCase.sendContactPhoneCall(
            toCallContactTypeDomainModel(contactBarPresentationModel, contactUserInfoDomainModel)
        )
    } catch (e: Throwable) {
        Timber.e(e, "Silenced error")
    }

    private fun toCallContactTypeDomainModel(
        phoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ): ContactDomainModel {
        // Maps the bar model and user info into a contact presentation model tagged CALL_CONTACT,
        // which is then converted to the domain model the use case accepts.
        val contactPM = contactBarUiMapper.map(
            phoneAndMessage,
            contactUserInfoDomainModel,
            InformationType.CALL_CONTACT
        )
        return contactViewDomainMapper.map(contactPM, "", false)
    }

    override fun sendContactMessage(
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature,
        isOneClickContactSupported: Boolean
    ) {
        launch {
            // The base handling runs first, and goToContactForm runs only after it returns, in the
            // same coroutine.
            super.sendContactMessage(contactBarPresentationModel, fromFeature, isOneClickContactSupported)
            goToContactForm(contactBarPresentationModel, fromFeature)
        }
    }
}
