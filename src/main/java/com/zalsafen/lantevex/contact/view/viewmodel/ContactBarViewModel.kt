/*
 * An abstract view model for the contact bar that turns clicks into tracking, use case calls and
 * navigation. A send-message click on an external URL model goes through a coroutine. That
 * coroutine fetches the logged user's info, maps it with the UI mapper and then the domain mapper,
 * and runs the send use case. It then tracks the result and finally emits a side effect that opens
 * the URL. Every other send-message click goes to the overridable sendContactMessage hook.
 * Navigation leaves in two ways: some helpers call the navigator directly, while goToContactForm
 * and the external URL flow emit side effects through BaseViewModel.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadLegalUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Event

/**
 * Subclasses must implement the phone-call click and may override the open hooks. Of those hooks,
 * only sendContactMessage does anything in the base class: it records the ad contact button event.
 */
abstract class ContactBarViewModel(
    private val contactBarNavigator: ContactBarNavigator,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val tracker: ContactBarTracker,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val sendContactExternalUrlUseCase: SendContactExternalUrlUseCase,
    private val contactBarUiMapper: ContactBarUiMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,

) : BaseViewModel<Nothing, ContactBarSideEffect, ContactBarState>() {

    /**
     * Left to subclasses, which can use trackPhoneCalled to record the call events.
     */
    abstract fun onClickContactPhoneCall(contactBarPresentationModel: ContactBarPresentationModel)

    /**
     * Each call records two events in this order: the call with its track model, then the
     * favorites autopromo call.
     */
    protected fun trackPhoneCalled(contactTrack: ContactTrackModel) {
        tracker.trackPhoneCalled(contactTrack)
        tracker.trackPhoneAutopromoFavoritesCalled()
    }

    fun onClickSendContactMessage(
        contactBarPresentationModel: ContactBarPresentationModel,
        isOneClickContactSupported: Boolean,
        fromFeature: FromFeature = FromFeature.DEFAULT
    ) {
        // ExternalUrl models never reach sendContactMessage, so overrides of that hook do not see
        // them. Every other subtype does, with both flags passed on unchanged.
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.ExternalUrl -> sendContactExternalUrl(contactBarPresentationModel)
            else -> {
                sendContactMessage(
                    contactBarPresentationModel = contactBarPresentationModel,
                    fromFeature = fromFeature,
                    isOneClickContactSupported = isOneClickContactSupported
                )
            }
        }
    }

    private fun sendContactExternalUrl(
        contactBarPresentationModel: ContactBarPresentationModel.ExternalUrl
    ) {
        // The steps run in sequence. If fetching user info, mapping or the use case throws, the
        // rest of the try block is skipped and the error event is recorded instead.
        launch {
            try {
                // The same UNDEFINED information type is used here and in the UI mapping below, so
                // the fetched info and the mapping agree.
                val userLoggedInfo = getContactUserDataUseCase.getContactUserInfo(
                    informationType = InformationType.UNDEFINED
                )

                val contactPresentationModel = contactBarUiMapper.map(
                    contactBarPresentationModel = contactBarPresentationModel,
                    contactUserInfoDomainModel = userLoggedInfo,
                    informationType = InformationType.UNDEFINED
                )

                val contactDomainModel = contactViewDomainMapper.map(contactPresentationModel, "", false)
                sendContactExternalUrlUseCase.execute(contactDomainModel)
                // This tracking runs only once execute has returned without throwing, and it
                // carries the phone from the fetched user info.
                tracker.trackContactExternalUrl(
                    contactTrack = contactBarPresentationModel.contactTrack,
                    userPhone = userLoggedInfo.phone
                )
            } catch (error: Throwable) {
                // The error is caught and not rethrown, so callers of onClickSendContactMessage
                // never see a failure from this path.
                tracker.trackErrorContactExternalUrl()
            } finally {
                // The external URL is opened whether or not the contact could be sent
                emitSideEffect(
                    ContactBarSideEffect.GoToExternalUrlContact(
                        url = contactBarPresentationModel.contactButtonUrl.url
                    )
                )
            }
        }
    }

    @Suppress("UnusedPrivateMember")
    open fun onReviewContactInfoClick(contactBar: ContactBarPresentationModel) {

    }

    @Suppress("UnusedPrivateMember")
    open fun sendContactMessage(
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature,
        isOneClickContactSupported: Boolean
    ) {
        // The base class only tracks the button here, so an override that skips calling super
        // drops this event.
        tracker.trackAdContactButton(contactBarPresentationModel.contactTrack)
    }

    /**
     * Like the other empty open hooks, this one does nothing unless a subclass overrides it.
     */
    @Suppress("UnusedPrivateMember")
    open fun onSendLeadWithoutPhoneClick(
        contactBar: ContactBarPresentationModel,
        oneClickLeadLegalUiModel: OneClickLeadLegalUiModel
    ) {
    }

    @Suppress("UnusedPrivateMember")
    open fun onSendLeadWithPhoneClick(
        contactBar: ContactBarPresentationModel,
        oneClickLeadLegalUiModel: OneClickLeadLegalUiModel
    ) {
    }

    @Suppress("UnusedPrivateMember")
    open fun onCreateAdAlertClicked(
        contactTrackModel: ContactTrackModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) {
    }

    /**
     * By default an added one-click message is ignored, and fromFeature defaults to DEFAULT when
     * callers omit it.
     */
    @Suppress("UnusedPrivateMember")
    open fun onOneClickLeadAdditionalMessageAdded(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        fromFeature: FromFeature = FromFeature.DEFAULT
    ) {

    }

    /**
     * The feedback hooks receive the disable-feature choice and the duplicate ads, but in the base
     * class they act on neither.
     */
    @Suppress("UnusedPrivateMember")
    open fun onOneClickFeedbackCloseClicked(
        contactTrackModel: ContactTrackModel,
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {

    }

    @Suppress("UnusedPrivateMember")
    open fun onOneClickFeedbackCallNowClicked(
        contactTrackModel: ContactTrackModel,
        agencyPhoneNumber: String?,
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {

    }

    @Suppress("UnusedPrivateMember")
    fun goToContact(contactArguments: ContactArguments) {
        // Navigates at once through the navigator, unlike goToContactForm, which leaves navigation
        // to whoever collects the side effect.
        contactBarNavigator.goToContactActivity(contactArguments)
    }

    @Suppress("UnusedPrivateMember")
    protected fun goToContactForm(
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature
    ) {
        // The arguments mapper builds ContactArguments from the presentation model and feature,
        // whereas goToContact expects the caller to pass them already built.
        emitSideEffect(
            ContactBarSideEffect.GoToContactActivity(
                contactViewArgumentsMapper.map(
                    contactBarPresentationModel = contactBarPresentationModel,
                    fromFeature = fromFeature
                )
            )
        )
    }

    @Suppress("UnusedPrivateMember")
    fun trackLead(typeName: Event.MapTrackingTypeName, action: Event.ActionValue) {
        // Both values are passed through to the tracker as given.
        tracker.trackActionValueClick(typeName, action)
    }

    @Suppress("UnusedPrivateMember")
    open fun onOneClickFeedbackUnderstoodClicked(
        contactTrackModel: ContactTrackModel,
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {

    }

    @Suppress("UnusedPrivateMember")
    fun goToCall(phone: String) {
        // The phone string goes to the navigator unchecked, so an empty or malformed number is not
        // caught here.
        contactBarNavigator.goToCallPhone(phone)
    }

    @Suppress("UnusedPrivateMember")
    fun goToExternalUrl(url: String) {
        // Same direct path as goToCall. The external URL flow, by contrast, opens its URL through
        // an emitted side effect.
        contactBarNavigator.goToExternalUrlContact(url)
    }
}
