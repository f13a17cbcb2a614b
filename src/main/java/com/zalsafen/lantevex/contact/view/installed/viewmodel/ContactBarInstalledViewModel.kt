/*
 * Drives the contact bar's phone-call and message taps. It chooses between the one-click lead
 * flows (a lead sent by message, or a lead sent alongside a call) and the plain flows (dialling or
 * opening the contact form). Each public handler launches a coroutine and reads the standard user
 * info from GetContactUserDataUseCase, then runs a use case. Before emitting a navigation or
 * dialog side effect, it switches the inherited state back to Loaded. When a use case answers that
 * legal consent is needed, it emits a side effect for a consent dialog, and that dialog's buttons
 * call back into the onSendLead… or onOneClickLeadInCall… handlers. The class keeps no fields of
 * its own beyond its injected dependencies, so every step re-fetches the user info it needs.
 */
package com.zalsafen.lantevex.contact.view.installed.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.contact.presentation.model.ContactTrackModel
import com.fenlelia.lantevex.contact.presentation.model.FromFeature
import com.fenlelia.lantevex.contact.presentation.model.OneClickLeadInCallPresentationModel
import com.fenlelia.lantevex.contact.presentation.model.mapper.OneClickContactSentDomainPresentationMapper
import com.fenlelia.lantevex.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.domain.usecase.OneClickLeadAfterLegalComplianceUseCase
import com.fenlelia.lantevex.domain.usecase.OneClickLeadError
import com.fenlelia.lantevex.domain.usecase.OneClickLeadUseCase
import com.fenlelia.lantevex.domain.usecase.SaveOneClickLeadCallLegalCompliancePreferenceUseCase
import com.fenlelia.lantevex.domain.usecase.SaveOneClickLeadMessageLegalCompliancePreferenceUseCase
import com.fenlelia.lantevex.domain.usecase.SendOneClickLeadInCallError
import com.fenlelia.lantevex.domain.usecase.SendOneClickLeadInCallUseCase
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.abtestingbase.feature.OneClickLeadInCallFeature
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.view.installed.model.mapper.ContactBarOneClickContactDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.CallPhoneDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUserPhoneDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFavoriteEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.OneClickLeadInCallDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import com.zalsafen.lantevex.phoneValidation.domain.service.ValidatePhoneFormatService
import com.zalsafen.lantevex.tracking.model.contact.OneClickLeadConfiguration

import timber.log.Timber

/**
 * Only some constructor parameters become properties. contactBarNavigator,
 * contactViewArgumentsMapper and sendContactExternalUrlUseCase are handed only to the superclass;
 * the rest serve the call and one-click lead flows overridden here.
 */
@OpenClassOnDebug
class ContactBarInstalledViewModel(
    contactBarNavigator: ContactBarNavigator,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
    private val tracker: ContactBarTracker,
    contactViewArgumentsMapper: ContactViewArgumentsMapper,
    sendContactExternalUrlUseCase: SendContactExternalUrlUseCase,
    private val contactBarUiMapper: ContactBarUiMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val callPhoneDomainPresentationMapper: CallPhoneDomainPresentationMapper,
    private val oneClickLeadUseCase: OneClickLeadUseCase,
    private val contactBarOneClickContactDomainMapper: ContactBarOneClickContactDomainMapper,
    private val oneClickContactSentDomainPresentationMapper: OneClickContactSentDomainPresentationMapper,
    private val oneClickLeadInCallFeature: OneClickLeadInCallFeature,
    private val saveOneClickLeadMessageLegalCompliancePreferenceUseCase: SaveOneClickLeadMessageLegalCompliancePreferenceUseCase,
    private val oneClickLeadLegalComplianceUseCase: OneClickLeadAfterLegalComplianceUseCase,
    private val saveOneClickLeadCallLegalCompliancePreferenceUseCase: SaveOneClickLeadCallLegalCompliancePreferenceUseCase,
    private val sendOneClickLeadInCallUseCase: SendOneClickLeadInCallUseCase,
    private val contactBarUserPhoneDomainMapper: ContactBarUserPhoneDomainMapper,
    private val oneClickLeadInCallDomainPresentationMapper: OneClickLeadInCallDomainPresentationMapper,
    private val contactFavoriteEventTrackingMapper: ContactFavoriteEventTrackingMapper,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val validatePhoneFormatService: ValidatePhoneFormatService
) : ContactBarViewModel(
    contactBarNavigator = contactBarNavigator,
    contactViewDomainMapper = contactViewDomainMapper,
    contactBarTracker = tracker,
    contactViewArgumentsMapper = contactViewArgumentsMapper,
    sendContactExternalUrlUseCase = sendContactExternalUrlUseCase,
    contactBarUiMapper = contactBarUiMapper,
    getContactUserDataUseCase = getContactUserDataUseCase
) {

    override fun onClickContactPhoneCall(
        contactBarPresentationModel: ContactBarPresentationModel,
        isOneClickContactSupported: Boolean
    ) {
        launch {
            // Only the PhoneAndMessage variant carries a phone. Any other variant returns from the
            // coroutine at once, so nothing is tracked, emitted or navigated.
            val contactBarPhoneAndMessage =
                contactBarPresentationModel as? ContactBarPresentationModel.PhoneAndMessage
                    ?: return@launch

            // The user info is fetched once and passed to both branches, so both see the same
            // logged or anonymous state.
            val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            // All three conditions must hold. For example, supported = true with a logged user but
            // the feature flag off takes the plain call branch.
            if (isOneClickLeadInCallEnabled(isOneClickContactSupported, contactUserInfo)) {
                redirectToOneClickLeadInCall(contactBarPhoneAndMessage, contactUserInfo)
            } else {
                redirectToCallPhone(contactBarPhoneAndMessage, contactUserInfo, contactBarPresentationModel)
            }
        }
    }
    // The call is registered before navigating so that its favourite id, or null when registering
    // failed, can be put into the call model. The same bar model arrives twice: once as the cast
    // PhoneAndMessage for mapping, and once as the base type for tracking.
    private suspend fun redirectToCallPhone(contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage, contactUserInfo: ContactUserInfoDomainModel, contactBarPresentationModel: ContactBarPresentationModel) {
        val favoriteInfo = sendContactPhoneCall(contactBarPhoneAndMessage, contactUserInfo)
        val model = callPhoneDomainPresentationMapper.map(favoriteInfo?.favoriteId, contactBarPhoneAndMessage, contactUserInfo, false)
        goToCallPhone(contactBarPresentationModel, model)
    }

    // No state is emitted here. goToOneClickLeadInCall starts its own coroutine, which sets
    // Loading and sends the lead.
    private fun redirectToOneClickLeadInCall(contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage, contactUserInfo: ContactUserInfoDomainModel) {
        val oneClickLeadInCallPresentationModel = oneClickLeadInCallDomainPresentationMapper.map(contactBarPhoneAndMessage, contactUserInfo)
        goToOneClickLeadInCall(oneClickLeadInCallPresentationModel)
    }

    // The checks short-circuit left to right, so the feature flag is read only when the bar
    // supports one-click contact and the user is logged in.
    private fun isOneClickLeadInCallEnabled(isOneClickContactSupported: Boolean, contactUserInfo: ContactUserInfoDomainModel) =
        isOneClickContactSupported
                && contactUserInfo is ContactUserLoggedInfoDomainModel
                && oneClickLeadInCallFeature.isEnabled()

    // Order matters: tracking first, then Loaded so that any loading indicator clears, then the
    // navigation side effect.
    private fun goToCallPhone(
        contactBarPresentationModel: ContactBarPresentationModel,
        callPhonePresentationModel: CallPhonePresentationModel
    ) {
        trackPhoneCalled(contactBarPresentationModel.contactTrack)
        emitSuccess(ContactBarState.Loaded)
        emitSideEffect(ContactBarSideEffect.GoToCallPhone(callPhonePresentationModel))
    }

    // Any exception from the use case is logged and turned into null, so callers still navigate to
    // the call; the failure only drops the favourite id. The favourite-added event is tracked only
    // when the use case returns a non-null result, and it carries that result's favoritedCount.
    private suspend fun sendContactPhoneCall(
        contactBarPresentationModel: ContactBarPresentationModel.PhoneAndMessage,
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ): FavoriteInfoDomainModel? {
        return try {
            sendContactPhoneCallUseCase.sendContactPhoneCall(
                toCallContactTypeDomainModel(contactBarPresentationModel, contactUserInfoDomainModel)
            ).also { contactSentUserInfo ->
                contactSentUserInfo?.let {
                    tracker.trackFavoriteAddedSuccess(
                        contactFavoriteEventTrackingMapper.map(
                            contactTrack = contactBarPresentationModel.contactTrack
                        ),
                        contactSentUserInfo.favoritedCount
                    )
                }
            }
        } catch (error: Throwable) {
            Timber.e(error, "Silenced error")
            null
        }
    }

    // The bar model is mapped in two stages: first to a contact presentation model using the
    // CALL_CONTACT information type, then to the domain model sent by the call use case.
    private fun toCallContactTypeDomainModel(
        contactBarPresentationModel: ContactBarPresentationModel.PhoneAndMessage,
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ): ContactDomainModel {
        val contactPresentationModel = contactBarUiMapper.map(
            contactBarPresentationModel = contactBarPresentationModel,
            contactUserInfo = contactUserInfoDomainModel,
            infoType = InformationType.CALL_CONTACT
        )
        // Anonymous users have no id, so an empty owner id is passed in their place.
        val userId = if (contactUserInfoDomainModel is ContactUserLoggedInfoDomainModel)
            contactUserInfoDomainModel.userId
        else
            ""
        return contactViewDomainMapper.map(
            contactPresentationModel = contactPresentationModel,
            ownerId = userId,
            isFromContactBox = false
        )
    }

    // The inherited behaviour runs first, inside the same coroutine. After it, logged users on a
    // bar that supports one-click contact try the one-click lead; everyone else goes to the
    // contact form.
    override fun sendContactMessage(
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature,
        isOneClickContactSupported: Boolean
    ) {
        launch {
            super.sendContactMessage(contactBarPresentationModel, fromFeature, isOneClickContactSupported)

            // Unlike the call path, no feature flag is checked here. Whether one-click leads are
            // switched off is left to the use case, which can answer OneClickLeadDisabled.
            val contactUserLoggedInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            if (contactUserLoggedInfo is ContactUserLoggedInfoDomainModel && isOneClickContactSupported) {
                onOneClickLeadSupported(contactBarPresentationModel, contactUserLoggedInfo, fromFeature)
            } else {
                goToContactForm(contactBarPresentationModel, fromFeature)
            }
        }
    }

    // Emits Loading before the use case runs. Every branch that follows sets Loaded again, either
    // in oneClickLeadSentSuccessfully or at the top of handleOneClickLeadError.
    private suspend fun onOneClickLeadSupported(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        fromFeature: FromFeature
    ) {
        emitSuccess(ContactBarState.Loading)
        val oneClickContact = contactBarOneClickContactDomainMapper.map(contactBarPresentationModel, contactUserLoggedInfo)

        // The agency phone is null for bar variants other than PhoneAndMessage, and it is passed
        // through as null.
        when (val either = oneClickLeadUseCase.execute(oneClickContact, getAgencyPhoneNumber(contactBarPresentationModel))) {
            is Either.Right -> {
                tracker.trackOneClickLeadModalShowed(contactBarPresentationModel.contactTrack.fromPage.trackingName)
                oneClickLeadSentSuccessfully(
                    oneClickContactSent = either.value,
                    contactUserLoggedInfo = contactUserLoggedInfo,
                    contactTrack = contactBarPresentationModel.contactTrack
                )
            }
            is Either.Left -> handleOneClickLeadError(
                error = either.value,
                contactBarPresentationModel = contactBarPresentationModel,
                fromFeature = fromFeature
            )
        }
    }

    // Loaded is emitted before branching, so every error leaves the loading state. A disabled
    // feature and a failed send both fall back to the contact form, and only a failed send is
    // tracked as an email error. A consent requirement instead opens the consent dialog with the
    // bar model, which later returns through onSendLeadWithPhoneClick or
    // onSendLeadWithoutPhoneClick.
    private fun handleOneClickLeadError(
        error: OneClickLeadError,
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature
    ) {
        emitSuccess(ContactBarState.Loaded)
        when (error) {
            OneClickLeadError.OneClickLeadDisabled -> goToContactForm(contactBarPresentationModel, fromFeature)
            is OneClickLeadError.CannotSentOneClickLead -> {
                tracker.trackOneClickAdRepliedEmailError()
                goToContactForm(contactBarPresentationModel, fromFeature)
            }
            is OneClickLeadError.LegalComplianceNeeded -> emitSideEffect(ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded(contactBarPresentationModel))
        }
    }

    // Example: a PhoneAndMessage bar with a contact button phone yields that phone. Any other
    // variant, or a missing button, yields null.
    private fun getAgencyPhoneNumber(contactBarPresentationModel: ContactBarPresentationModel): String? =
        (contactBarPresentationModel as? ContactBarPresentationModel.PhoneAndMessage)?.contactButtonPhone?.phone

    // Shared by the first one-click attempt and by the post-consent retry. It tracks success with
    // the user's email and phone, sets Loaded, and then emits the mapped sent model for the
    // success message.
    private fun oneClickLeadSentSuccessfully(
        oneClickContactSent: OneClickContactSentDomainModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        contactTrack: ContactTrackModel
    ) {
        tracker.trackOneClickAdRepliedEmailSuccess(contactTrack, contactUserLoggedInfo.email, contactUserLoggedInfo.phone)
        emitSuccess(ContactBarState.Loaded)
        emitSideEffect(ContactBarSideEffect.OneClickLeadMessageSentSuccessfully(oneClickContactSentDomainPresentationMapper.map(oneClickContactSent, contactTrack)))
    }

    // The contact form opens with FromFeature.DEFAULT, whatever feature started the flow.
    override fun onReviewContactInfoClick(contactBar: ContactBarPresentationModel) {
        goToContactForm(contactBar, FromFeature.DEFAULT)
    }

    // Consent dialog, "share my phone" choice. A ticked box stores the consent and is tracked as
    // SHARE_PHONE_ALWAYS; an unticked box is tracked as SHARE_PHONE.
    override fun onSendLeadWithPhoneClick(
        contactBar: ContactBarPresentationModel,
        legalComplianceCheckboxAccepted: Boolean
    ) {
        launch {
            emitSuccess(ContactBarState.Loading)
            saveUserLegalComplianceConfirmation(legalComplianceCheckboxAccepted)
            sendOneClickLeadLegalCompliance(
                contactBar = contactBar,
                leadWithUserPhone = true,
                trackingConfiguration = if (legalComplianceCheckboxAccepted) OneClickLeadConfiguration.SHARE_PHONE_ALWAYS else OneClickLeadConfiguration.SHARE_PHONE
            )
        }
    }

    // Consent dialog, "don't share my phone" choice. A ticked box still stores the message consent
    // and is tracked as DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS; otherwise it is tracked as
    // DO_NOT_SHARE_PHONE.
    override fun onSendLeadWithoutPhoneClick(
        contactBar: ContactBarPresentationModel,
        legalComplianceCheckboxAccepted: Boolean
    ) {
        launch {
            emitSuccess(ContactBarState.Loading)

            saveUserLegalComplianceConfirmation(legalComplianceCheckboxAccepted)
            sendOneClickLeadLegalCompliance(
                contactBar = contactBar,
                leadWithUserPhone = false,
                trackingConfiguration = if (legalComplianceCheckboxAccepted) OneClickLeadConfiguration.DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS else OneClickLeadConfiguration.DO_NOT_SHARE_PHONE
            )
        }
    }

    // The modal-success event is tracked before the send, so it is recorded even when the send
    // then fails.
    private suspend fun sendOneClickLeadLegalCompliance(
        contactBar: ContactBarPresentationModel,
        leadWithUserPhone: Boolean,
        trackingConfiguration: OneClickLeadConfiguration
    ) {
        tracker.trackOneClickLeadModalSuccess(contactBar.contactTrack.fromPage.trackingName, trackingConfiguration)
        // The cast requires the standard user info to be the logged variant; any other type makes
        // the cast throw.
        val contactUserLoggedInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD) as ContactUserLoggedInfoDomainModel
        val oneClickContact = contactBarOneClickContactDomainMapper.map(contactBar, contactUserLoggedInfo)
        // Any Left result ends in Loaded and a generic error side effect. Unlike the first
        // attempt, there is no fallback to the contact form.
        when (val either = oneClickLeadLegalComplianceUseCase.execute(oneClickContact, getAgencyPhoneNumber(contactBar), leadWithUserPhone)) {
            is Either.Left -> {
                emitSuccess(ContactBarState.Loaded)
                emitSideEffect(ContactBarSideEffect.OnOneClickLegalMessageSentError)
            }
            is Either.Right -> oneClickLeadSentSuccessfully(
                oneClickContactSent = either.value,
                contactUserLoggedInfo = contactUserLoggedInfo,
                contactTrack = contactBar.contactTrack
            )
        }
    }

    // Only acceptance is stored. An unticked box writes nothing, so any consent stored earlier
    // stays as it was.
    private suspend fun saveUserLegalComplianceConfirmation(isAccepted: Boolean) {
        if (isAccepted) saveOneClickLeadMessageLegalCompliancePreferenceUseCase.execute(true)
    }

    // Runs in a new coroutine. The in-call lead is first sent with false as the second argument. A
    // confirmation-needed error then opens the consent dialog, whose OK button resends with true.
    private fun goToOneClickLeadInCall(oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel) {
        launch {
            emitSuccess(ContactBarState.Loading)

            val oneClickContact = toContactDomain(oneClickLeadInCallPresentationModel)
            when (val either = sendOneClickLeadInCallUseCase.execute(oneClickContact, false)) {
                is Either.Right -> onOneClickLeadInCallSentSuccessfully(oneClickLeadInCallPresentationModel, either.value)
                is Either.Left -> handleOneClickLeadInCallError(either.value, oneClickLeadInCallPresentationModel)
            }
        }
    }

    // The user declined to share contact details. This records the DO_NOT_SHARE_CONTACT choice,
    // registers the plain call as redirectToCallPhone does, and then navigates to the one-click
    // call screen with the favourite id, or null when registering failed.
    override fun onOneClickLeadInCallCancelClicked(oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel) {
        launch {
            emitSuccess(ContactBarState.Loading)

            tracker.onOneClickLeadInCallModalSuccess(toPageTrackingName(oneClickLeadInCallPresentationModel), OneClickLeadConfiguration.DO_NOT_SHARE_CONTACT)

            val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            // sendContactPhoneCall turns any failure into null, so the navigation below still
            // happens.
            val favoriteInfo = sendContactPhoneCall(oneClickLeadInCallPresentationModel.contactBarPhoneAndMessage, contactUserInfo)
            trackOneClickPhoneCalled(oneClickLeadInCallPresentationModel.contactBarPhoneAndMessage.contactTrack, favoriteInfo)
            emitSuccess(ContactBarState.Loaded)

            emitSideEffect(ContactBarSideEffect.GoToOneClickCallPhone(oneClickLeadInCallPresentationModel, favoriteInfo?.favoriteId))
        }
    }

    override fun onOneClickLeadInCallOkClicked(
        oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel,
        legalComplianceCheckboxAccepted: Boolean,
        inputPhoneNumber: String
    ) {
        launch {
            // A non-empty number in the wrong format stops the flow with an invalid-number side
            // effect, before Loading is emitted, so the dialog can be corrected. An empty input
            // skips validation.
            if (inputPhoneNumber.isNotEmpty() && !validatePhoneFormatService.validatePhone(inputPhoneNumber)) {
                emitSideEffect(ContactBarSideEffect.OneClickLeadCallInvalidPhoneNumber)
                return@launch
            }

            emitSuccess(ContactBarState.Loading)

            tracker.onOneClickLeadInCallModalSuccess(
                pageTrackingName = toPageTrackingName(oneClickLeadInCallPresentationModel),
                oneClickLeadConfig = if (legalComplianceCheckboxAccepted) OneClickLeadConfiguration.SHARE_CONTACT_ALWAYS else OneClickLeadConfiguration.SHARE_CONTACT
            )

            // Only a ticked box stores the call consent; an unticked one leaves any stored value
            // unchanged.
            if (legalComplianceCheckboxAccepted) {
                saveOneClickLeadCallLegalCompliancePreferenceUseCase.execute(true)
            }

            // The typed number replaces the stored phone. The elvis in toContactDomain only
            // replaces null, so an empty input reaches the mapper as an empty string rather than
            // as the stored phone.
            val oneClickContact = toContactDomain(oneClickLeadInCallPresentationModel, inputPhoneNumber)
            when (val either = sendOneClickLeadInCallUseCase.execute(oneClickContact, true)) {
                is Either.Right -> onOneClickLeadInCallSentSuccessfully(oneClickLeadInCallPresentationModel, either.value)
                is Either.Left -> handleOneClickLeadInCallError(either.value, oneClickLeadInCallPresentationModel)
            }
        }
    }

    // Loaded is set first, then tracking runs (it may fetch user info), and the success side
    // effect is emitted last, carrying the favourite id when one exists.
    private suspend fun onOneClickLeadInCallSentSuccessfully(
        oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel,
        favoriteInfo: FavoriteInfoDomainModel?
    ) {
        emitSuccess(ContactBarState.Loaded)
        trackOneClickLeadInCallSent(oneClickLeadInCallPresentationModel, favoriteInfo)
        emitSideEffect(ContactBarSideEffect.OneClickLeadCallSentSuccessfully(oneClickLeadInCallPresentationModel, favoriteInfo?.favoriteId))
    }

    // A confirmation-needed error shows the consent dialog and tracks that it was shown. Any other
    // error still lets the user call: it is tracked as a one-click phone call with no favourite
    // and navigates with a null favourite id.
    private fun handleOneClickLeadInCallError(
        error: SendOneClickLeadInCallError,
        oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel
    ) {
        when (error) {
            is SendOneClickLeadInCallError.OneClickLeadInCallConfirmationNeeded -> {
                emitSuccess(ContactBarState.Loaded)
                tracker.trackOneClickLeadInCallModalShowed(toPageTrackingName(oneClickLeadInCallPresentationModel))
                emitSideEffect(ContactBarSideEffect.OneClickLeadCallLegalComplianceNeeded(oneClickLeadInCallPresentationModel))
            }
            else -> {
                emitSuccess(ContactBarState.Loaded)
                trackOneClickPhoneCalled(oneClickLeadInCallPresentationModel.contactBarPhoneAndMessage.contactTrack, null)
                emitSideEffect(ContactBarSideEffect.GoToOneClickCallPhone(oneClickLeadInCallPresentationModel, null))
            }
        }
    }

    // Fetches the standard user info again so that the sent event can carry its email and phone.
    // The phone-called and favourite events are tracked before the in-call-sent event.
    private suspend fun trackOneClickLeadInCallSent(
        oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel,
        favoriteInfo: FavoriteInfoDomainModel?
    ) {
        val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
        val contactTrack = oneClickLeadInCallPresentationModel.contactBarPhoneAndMessage.contactTrack
        trackOneClickPhoneCalled(contactTrack, favoriteInfo)
        tracker.onOneClickLeadInCallSent(
            contactTrack = contactEventTrackingMapper.map(contactTrack),
            email = contactUserInfo.email,
            phone = contactUserInfo.phone,
            pageTrackingName = toPageTrackingName(oneClickLeadInCallPresentationModel)
        )
    }

    // The favourite event fires only when favourite info exists, and here it is passed a null
    // count rather than favoritedCount.
    private fun trackOneClickPhoneCalled(contactTrack: ContactTrackModel, favoriteInfo: FavoriteInfoDomainModel?) {
        tracker.trackOneClickPhoneCalled(contactEventTrackingMapper.map(contactTrack))
        favoriteInfo?.let {
            tracker.trackFavoriteAddedSuccess(contactFavoriteEventTrackingMapper.map(contactTrack), null)
        }
    }

    // When newInputUserPhone is null (the default, used by the automatic first send), the stored
    // user phone is used instead.
    private suspend fun toContactDomain(oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel, newInputUserPhone: String? = null): ContactDomainModel {
        val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
        return contactBarUserPhoneDomainMapper.map(
            contactBarPhoneAndMessage = oneClickLeadInCallPresentationModel.contactBarPhoneAndMessage,
            contactUserInfo = contactUserInfo,
            phone = newInputUserPhone ?: contactUserInfo.phone
        )
    }

    // Every in-call tracking call takes its page name from the bar model's track, so they all
    // report the same page.
    private fun toPageTrackingName(oneClickLeadInCallPresentationModel: OneClickLeadInCallPresentationModel) =
        oneClickLeadInCallPresentationModel.contactBarPhoneAndMessage.contactTrack.fromPage.trackingName
}
