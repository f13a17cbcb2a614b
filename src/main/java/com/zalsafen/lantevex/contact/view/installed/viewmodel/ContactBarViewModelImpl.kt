/*
 * Runs the contact bar's actions: phone calls, sending a message or one-click lead, the
 * legal-compliance choice, the feedback modal shown after a contact, and creating an alert from
 * that modal. Each public handler starts a `launch` block that calls the suspend helpers and use
 * cases. Progress is reported through `emitSuccess` with Loading and then Loaded. The screen is
 * told what to show through `emitSideEffect`. Several flows are round trips: one side effect opens
 * a modal, and the user's answer comes back through another override here. For example,
 * `OneClickLeadMessageLegalComplianceNeeded` is answered through `onSendLeadWithPhoneClick` or
 * `onSendLeadWithoutPhoneClick`, and `OneClickLeadAdditionalInfoRequired` is answered through
 * `onOneClickLeadAdditionalMessageAdded`.
 */
package com.zalsafen.lantevex.contact.view.installed.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAdAlertUseCase
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.contact.domain.usecase.GetContactCallTrackingPhoneUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetOneClickLeadUseCase
import com.fenlelia.lantevex.contact.domain.usecase.HasContactedPropertyUseCase
import com.fenlelia.lantevex.contact.domain.usecase.OneClickLeadAfterLegalComplianceUseCase
import com.fenlelia.lantevex.contact.domain.usecase.OneClickLeadError
import com.fenlelia.lantevex.contact.domain.usecase.OneClickLeadUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SaveOneClickLeadMessageLegalCompliancePreferenceUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SaveOneClickLeadMessagePreferenceUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendOneClickLeadMessageError
import com.fenlelia.lantevex.contact.domain.usecase.SendOneClickLeadMessageUseCase
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadLegalUiModel
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.abtestingbase.feature.KaisaCallTrackingFeature
import com.zalsafen.lantevex.abtestingbase.feature.RepeatedLeadsFeature
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel.PhoneAndMessage
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.contact.view.model.mapper.CallPhoneDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactAlertEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarOneClickContactDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactCallTrackingPresentationDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFavoriteEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.OneClickContactSentDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.tracking.model.contact.ContactPosition
import com.zalsafen.lantevex.tracking.model.contact.OneClickLeadConfiguration

import timber.log.Timber

/**
 * Only the constructor parameters declared `private val` or `private var` are kept as fields. The
 * navigator, the arguments mapper and the external-URL use case are only passed to
 * `ContactBarViewModel`. Several shared dependencies, such as the tracker, `contactBarUiMapper`
 * and `getContactUserDataUseCase`, are both kept here and passed to the base class.
 */
@OpenClassOnDebug
class ContactBarViewModelImpl(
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
    private val saveOneClickLeadMessageLegalCompliancePreferenceUseCase: SaveOneClickLeadMessageLegalCompliancePreferenceUseCase,
    private val oneClickLeadLegalComplianceUseCase: OneClickLeadAfterLegalComplianceUseCase,
    private val contactFavoriteEventTrackingMapper: ContactFavoriteEventTrackingMapper,
    private val contactAlertEventTrackingMapper: ContactAlertEventTrackingMapper,
    private val saveOneClickLeadMessagePreferenceUseCase: SaveOneClickLeadMessagePreferenceUseCase,
    private val createAdAlertUseCase: CreateAdAlertUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val kaisaCallTrackingFeature: KaisaCallTrackingFeature,
    private val getContactCallTrackingPhoneUseCase: GetContactCallTrackingPhoneUseCase,
    private var contactCallTrackingPresentationDomainMapper: ContactCallTrackingPresentationDomainMapper,
    private var hasContactedPropertyUseCase: HasContactedPropertyUseCase,
    private val repeatedLeadsFeature: RepeatedLeadsFeature,
    private val getOneClickLeadUseCase: GetOneClickLeadUseCase,
    private val sendOneClickLeadMessageUseCase: SendOneClickLeadMessageUseCase,
) : ContactBarViewModel(
    contactBarNavigator = contactBarNavigator,
    contactViewDomainMapper = contactViewDomainMapper,
    tracker = tracker,
    contactViewArgumentsMapper = contactViewArgumentsMapper,
    sendContactExternalUrlUseCase = sendContactExternalUrlUseCase,
    contactBarUiMapper = contactBarUiMapper,
    getContactUserDataUseCase = getContactUserDataUseCase
) {

    // Only `PhoneAndMessage` models carry a phone, so the safe cast makes this a no-op for every
    // other subtype. No state or side effect is emitted in that case.
    override fun onClickContactPhoneCall(contactBarPresentationModel: ContactBarPresentationModel) {
        launch {
            (contactBarPresentationModel as? PhoneAndMessage)?.run {
                // With call tracking on, the dialled number may be replaced by the tracked one.
                // Otherwise `redirectToCallPhone` falls back to its default,
                // `contactButtonPhone.phone`. Both calls pass `contactUserInfo = null`, so the
                // current user is always looked up.
                if (isTrackingCallEnabled()) {
                    val phone = getCallTrackingPhone(contactButtonPhone.phone, contactBarPresentationModel)
                    redirectToCallPhone(this, contactUserInfo = null, contactBarPresentationModel, phone)
                } else {
                    redirectToCallPhone(this, contactUserInfo = null, contactBarPresentationModel)
                }
            }
        }
    }

    // Both conditions must hold: the advertiser must be `ClientType.PROFESSIONAL` and the feature
    // flag must be on. Any other client type always dials the listed phone, whatever the flag
    // says.
    private fun PhoneAndMessage.isTrackingCallEnabled() =
            contactTrack.clientType == ClientType.PROFESSIONAL &&
                    kaisaCallTrackingFeature.isEnabled()

    // Falls back to the original phone when no tracking phone is returned or the request fails
    private suspend fun getCallTrackingPhone(originalPhone: String, contactBar: ContactBarPresentationModel): String {
        return try {
            // The mapping is inside the `try`, so a mapping failure also falls back to
            // `originalPhone`, just as a failing use case does.
            val callTrackingDomain = contactCallTrackingPresentationDomainMapper.map(contactBar)
            val mappedPhone = getContactCallTrackingPhoneUseCase(callTrackingDomain)
            // For example, if the use case returns "" and the listed phone is "600", then "600" is
            // dialled. Any non-empty result is used as it stands.
            if (mappedPhone.isEmpty()) originalPhone else mappedPhone
        } catch (error: Throwable) {
            Timber.e(error)
            originalPhone
        }
    }

    // The steps run in order: resolve the user, record the call contact, then navigate. Failures
    // while recording are turned into null by `sendContactPhoneCall`, so the call screen still
    // opens.
    private suspend fun redirectToCallPhone(
        contactBarPhoneAndMessage: PhoneAndMessage,
        contactUserInfo: ContactUserInfoDomainModel?,
        contactBarPresentationModel: ContactBarPresentationModel,
        phoneNumber: String = contactBarPhoneAndMessage.contactButtonPhone.phone
    ) {
        // Without user data passed in, the call contact takes the current user's.
        val contactUserInfo = contactUserInfo ?: getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
        // The result is null either when the use case returns nothing or when it fails. In both
        // cases `favoriteId` reaches the mapper as null.
        val favoriteInfoDomainModel = sendContactPhoneCall(contactBarPhoneAndMessage, contactUserInfo)
        // `isOneClickLeadEnabled` is always false on the phone path. `phoneNumber` is passed
        // separately, because it can differ from the number inside the presentation model.
        goToCallPhone(
            contactBarPresentationModel,
            callPhoneDomainPresentationMapper.map(
                favoriteId = favoriteInfoDomainModel?.favoriteId,
                contactBarPresentationModel = contactBarPhoneAndMessage,
                contactUserInfo = contactUserInfo,
                isOneClickLeadEnabled = false
            ),
            phoneNumber = phoneNumber
        )
    }

    // The screen's state is set to Loaded before the navigation side effect is emitted. The side
    // effect carries the number that was actually chosen, which may be the tracking number.
    private fun goToCallPhone(
        contactBarPresentationModel: ContactBarPresentationModel,
        callPhonePresentationModel: CallPhonePresentationModel,
        phoneNumber: String
    ) {
        trackPhoneCalled(contactBarPresentationModel.contactTrack)
        emitSuccess(ContactBarState.Loaded)
        emitSideEffect(ContactBarSideEffect.GoToCallPhone(callPhonePresentationModel, phoneNumber))
    }

    // A favourite-added event is tracked only when the use case returns favourite info; `apply`
    // runs only on that non-null value and uses its `favoritedCount`. Any throwable is logged and
    // becomes null, so recording a call never blocks dialling.
    private suspend fun sendContactPhoneCall(
        contactBarPresentationModel: PhoneAndMessage,
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ): FavoriteInfoDomainModel? =
        try {
            sendContactPhoneCallUseCase.sendContactPhoneCall(
                contactBarPresentationModel.toCallContactTypeDomainModel(contactUserInfoDomainModel)
            )?.apply {
                tracker.trackFavoriteAddedSuccess(
                    contactFavoriteEventTrackingMapper.map(contactBarPresentationModel.contactTrack),
                    favoritedCount
                )
            }
        } catch (error: Throwable) {
            Timber.e(error, "Silenced error")
            null
        }

    private fun PhoneAndMessage.toCallContactTypeDomainModel(
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ): ContactDomainModel {
        // The bar model is first turned into a call-contact presentation model, using
        // `InformationType.CALL_CONTACT`. That model is then converted to the domain model that
        // the use case sends.
        val contactCallPresentationModel = contactBarUiMapper.map(
            contactBarPresentationModel = this,
            contactUserInfoDomainModel = contactUserInfoDomainModel,
            informationType = InformationType.CALL_CONTACT
        )

        return contactViewDomainMapper.map(
            contact = contactCallPresentationModel,
            userId = if (contactUserInfoDomainModel is ContactUserLoggedInfoDomainModel) contactUserInfoDomainModel.userId else "",
            haveCommentsChanged = false
        )
    }

    override fun sendContactMessage(
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature,
        isOneClickContactSupported: Boolean
    ) {
        launch {
            // The base-class handling runs first. Only after it returns is the user looked up to
            // choose between one-click lead and the contact form.
            super.sendContactMessage(contactBarPresentationModel, fromFeature, isOneClickContactSupported)
            // A user who is not logged in always gets the contact form. A logged-in user gets
            // one-click lead only when the caller says the bar supports it.
            when (val userInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)) {
                is ContactUserLoggedInfoDomainModel -> {
                    if (isOneClickContactSupported) {
                        onOneClickLeadSupported(contactBarPresentationModel, userInfo, fromFeature)
                    } else {
                        goToContactForm(contactBarPresentationModel, fromFeature)
                    }
                }
                else -> goToContactForm(contactBarPresentationModel, fromFeature)
            }
        }
    }

    private suspend fun onOneClickLeadSupported(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        fromFeature: FromFeature
    ) {
        // Loading is set before any request. Every branch below ends by emitting Loaded, whether
        // through the error handlers, `oneClickLeadSentSuccessfully` or
        // `oneClickLeadNeedsAdditionalInfo`.
        emitSuccess(ContactBarState.Loading)

        // `createAlert` is always false here. Alert creation only happens on the legal-compliance
        // path, where the user chooses it.
        val contactDomainModel = contactBarOneClickContactDomainMapper.map(
            contactBarPresentationModel,
            contactUserLoggedInfo,
            createAlert = false
        )

        // With repeated leads on, the user is asked for additional info after the lead is sent or
        // loaded. Without it, the lead is sent once and the sent modal is shown directly.
        if (repeatedLeadsFeature.isEnabled()) {
            setupOneClickLeadMessageForAdditionalInfo(
                contactBarPresentationModel = contactBarPresentationModel,
                contactUserLoggedInfo = contactUserLoggedInfo,
                fromFeature = fromFeature,
                contactDomainModel = contactDomainModel,
            )
        } else {
            // This path is the only one that can return `LegalComplianceNeeded`, and so the only
            // one that opens the legal modal.
            oneClickLeadUseCase.execute(
                contactDomainModel = contactDomainModel,
                agencyPhoneNumber = getAgencyPhoneNumber(contactBarPresentationModel)
            ).fold(
                {
                    handleOneClickLeadError(it, contactBarPresentationModel, fromFeature)
                },
                {
                    tracker.trackOneClickLeadModalShowed(contactBarPresentationModel.contactTrack.fromPage.trackingName)
                    oneClickLeadSentSuccessfully(it, contactUserLoggedInfo, contactBarPresentationModel.contactTrack, false)
                }
            )
        }
    }

    // This is the answer to the `OneClickLeadAdditionalInfoRequired` side effect. It maps the
    // model again and sends it as a message. A failure sends the user to the contact form.
    override fun onOneClickLeadAdditionalMessageAdded(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        fromFeature: FromFeature
    ) {
        launch {
            emitSuccess(ContactBarState.Loading)

            val contactAdditionalMessage = contactBarOneClickContactDomainMapper.map(
                contactBarPresentationModel = contactBarPresentationModel,
                contactUserLoggedInfo = contactUserLoggedInfo,
                createAlert = false
            )

            sendOneClickLeadMessageUseCase.execute(
                contactDomainModel = contactAdditionalMessage,
                agencyPhoneNumber = getAgencyPhoneNumber(contactBarPresentationModel)
            ).fold(
                { handleSendOneClickLeadError(it, contactBarPresentationModel, fromFeature) },
                {
                    tracker.trackOneClickLeadModalShowed(contactBarPresentationModel.contactTrack.fromPage.trackingName)
                    // `createAlert` is always false here, so the sent modal never offers alert
                    // creation on this path.
                    oneClickLeadAdditionalInfoSent(it, contactUserLoggedInfo, contactBarPresentationModel.contactTrack, false)
                }
            )
        }
    }

    private fun handleOneClickLeadError(
        error: OneClickLeadError,
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature
    ) {
        // Loaded is emitted first, so the loading state ends before any modal or navigation is
        // triggered.
        emitSuccess(ContactBarState.Loaded)
        when (error) {
            is OneClickLeadError.LegalComplianceNeeded -> {
                tracker.trackOneClickLeadLegalComplianceModalShowed(contactBarPresentationModel.contactTrack.fromPage.trackingName)
                // The side effect carries the original bar model. The screen returns that model
                // through `onSendLeadWithPhoneClick` or `onSendLeadWithoutPhoneClick`.
                emitSideEffect(ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded(contactBarPresentationModel))
            }
            OneClickLeadError.OneClickLeadDisabled -> goToContactForm(contactBarPresentationModel, fromFeature)
            is OneClickLeadError.CannotSentOneClickLead -> {
                // Only this failure is tracked as an error. A disabled feature goes to the contact
                // form without an event.
                tracker.trackOneClickAdRepliedEmailError()
                goToContactForm(contactBarPresentationModel, fromFeature)
            }
        }
    }

    private fun handleSendOneClickLeadError(
        error: SendOneClickLeadMessageError,
        contactBarPresentationModel: ContactBarPresentationModel,
        fromFeature: FromFeature
    ) {
        emitSuccess(ContactBarState.Loaded)
        // This error type has only one case, so every send failure ends on the contact form.
        when (error) {
            is SendOneClickLeadMessageError.CannotSendOneClickLeadError -> goToContactForm(contactBarPresentationModel, fromFeature)
        }
    }

    // For example, a `PhoneAndMessage` with phone "600" yields "600". Any other bar model yields
    // null, and the use cases then receive no agency phone.
    private fun getAgencyPhoneNumber(contactBarPresentationModel: ContactBarPresentationModel): String? {
        return if (contactBarPresentationModel is PhoneAndMessage) {
            contactBarPresentationModel.contactButtonPhone.phone
        } else {
            null
        }
    }

    // `createAlert` decides whether the sent modal offers to create an alert. The direct one-click
    // path always passes false. The legal-compliance path passes the user's checkbox.
    private fun oneClickLeadSentSuccessfully(
        oneClickContactSent: OneClickContactSentDomainModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        contactTrack: ContactTrackModel,
        createAlert: Boolean
    ) {
        tracker.trackOneClickAdRepliedEmailSuccess(
            contactTrack = contactTrack,
            userEmail = contactUserLoggedInfo.email,
            userPhone = contactUserLoggedInfo.phone
        )
        emitSuccess(ContactBarState.Loaded)
        emitSideEffect(
            ContactBarSideEffect.OneClickLeadMessageSentSuccessfully(
                oneClickContactSentDomainPresentationMapper.map(
                    oneClickContactSent,
                    contactTrack,
                    showCreateAlert = createAlert
                )
            )
        )
    }

    // A property already contacted only loads the existing lead; otherwise a new lead message is sent
    private suspend fun setupOneClickLeadMessageForAdditionalInfo(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        fromFeature: FromFeature,
        contactDomainModel: ContactDomainModel
    ) {
        // The contacted check is keyed only on the property id in the mapped domain model.
        val hasContacted = hasContactedPropertyUseCase.execute(contactDomainModel.property.propertyId)
        if (hasContacted) {
            // The existing lead is fetched, not sent again. Its errors use the one-click error
            // handler, so the legal modal or the contact form can still appear.
            getOneClickLeadUseCase.execute(
                contactDomainModel = contactDomainModel,
                agencyPhoneNumber = getAgencyPhoneNumber(contactBarPresentationModel)
            ).fold(
                { handleOneClickLeadError(it, contactBarPresentationModel, fromFeature) },
                {
                    // `isNewContact` is false because nothing was sent. Unlike the branch below,
                    // no replied-email success event is tracked here.
                    oneClickLeadNeedsAdditionalInfo(
                        isNewContact = false,
                        contactBarPresentationModel = contactBarPresentationModel,
                        it,
                        contactUserLoggedInfo,
                        contactBarPresentationModel.contactTrack,
                        false
                    )
                }
            )
        } else {
            // New leads go through the message use case here. Its error type has no
            // legal-compliance case, so this branch never opens the legal modal.
            sendOneClickLeadMessageUseCase.execute(
                contactDomainModel = contactDomainModel,
                agencyPhoneNumber = getAgencyPhoneNumber(contactBarPresentationModel)
            ).fold(
                { handleSendOneClickLeadError(it, contactBarPresentationModel, fromFeature) },
                {
                    tracker.trackOneClickAdRepliedEmailSuccess(
                        contactBarPresentationModel.contactTrack,
                        contactUserLoggedInfo.email,
                        contactUserLoggedInfo.phone
                    )
                    // `isNewContact` is true, so the screen can tell a new lead from an existing
                    // one when it asks for extra details.
                    oneClickLeadNeedsAdditionalInfo(
                        isNewContact = true,
                        contactBarPresentationModel = contactBarPresentationModel,
                        oneClickContactSent = it,
                        contactUserLoggedInfo = contactUserLoggedInfo,
                        contactTrack = contactBarPresentationModel.contactTrack,
                        createAlert = false
                    )
                }
            )
        }
    }

    // The side effect carries the bar model and the logged-in user. This lets the screen call
    // `onOneClickLeadAdditionalMessageAdded` with the same values afterwards.
    private fun oneClickLeadNeedsAdditionalInfo(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        oneClickContactSent: OneClickContactSentDomainModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        contactTrack: ContactTrackModel,
        createAlert: Boolean
    ) {
        // The modal-shown event uses the bar model's own track. The `contactTrack` parameter is
        // used only for the presentation mapping.
        tracker.trackOneClickLeadModalShowed(contactBarPresentationModel.contactTrack.fromPage.trackingName)
        emitSuccess(ContactBarState.Loaded)
        emitSideEffect(
            ContactBarSideEffect.OneClickLeadAdditionalInfoRequired(
                isNewContact,
                contactBarPresentationModel,
                contactUserLoggedInfo,
                oneClickContactSentDomainPresentationMapper.map(
                    oneClickContactSent,
                    contactTrack,
                    showCreateAlert = createAlert
                )
            )
        )
    }

    private fun oneClickLeadAdditionalInfoSent(
        oneClickContactSent: OneClickContactSentDomainModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        contactTrack: ContactTrackModel,
        createAlert: Boolean
    ) {
        // This success event is tracked once the additional message has been sent. It happens in
        // addition to any event tracked when the lead was first created.
        tracker.trackOneClickAdRepliedEmailSuccess(
            contactTrack,
            contactUserLoggedInfo.email,
            contactUserLoggedInfo.phone
        )
        emitSuccess(ContactBarState.Loaded)
        emitSideEffect(
            ContactBarSideEffect.OneClickLeadMessageSentSuccessfully(
                oneClickContactSentDomainPresentationMapper.map(
                    oneClickContactSent,
                    contactTrack = contactTrack,
                    showCreateAlert = createAlert,
                )
            )
        )
    }

    override fun onReviewContactInfoClick(contactBar: ContactBarPresentationModel) {
        // Reviewing contact info always opens the form with `FromFeature.DEFAULT`, whatever
        // feature started the flow.
        goToContactForm(contactBar, FromFeature.DEFAULT)
    }

    override fun onSendLeadWithPhoneClick(
        contactBar: ContactBarPresentationModel,
        oneClickLeadLegalUiModel: OneClickLeadLegalUiModel
    ) {
        launch {
            emitSuccess(ContactBarState.Loading)

            // The consent is stored before the lead is sent. It is stored only when the legal
            // advice box is ticked.
            saveUserLegalComplianceConfirmation(oneClickLeadLegalUiModel.isLegalAdviceSelected)

            val createAlert = oneClickLeadLegalUiModel.isCreateAlertSelected
            // The two checkboxes select one of four tracking values. For example, legal advice
            // ticked with no alert gives `SHARE_PHONE_ALWAYS`. The `else` branch covers only the
            // alert-without-legal-advice case and gives `SHARE_PHONE_W_ALERT`.
            val trackingConfig = when {
                oneClickLeadLegalUiModel.isLegalAdviceSelected && oneClickLeadLegalUiModel.isCreateAlertSelected -> {
                    OneClickLeadConfiguration.SHARE_PHONE_ALWAYS_W_ALERT
                }
                oneClickLeadLegalUiModel.isLegalAdviceSelected && !oneClickLeadLegalUiModel.isCreateAlertSelected -> {
                    OneClickLeadConfiguration.SHARE_PHONE_ALWAYS
                }
                !oneClickLeadLegalUiModel.isLegalAdviceSelected && !oneClickLeadLegalUiModel.isCreateAlertSelected -> {
                    OneClickLeadConfiguration.SHARE_PHONE
                }
                else -> {
                    OneClickLeadConfiguration.SHARE_PHONE_W_ALERT
                }
            }
            // `leadWithUserPhone = true` is the only difference in the request from the
            // without-phone handler.
            sendOneClickLeadLegalCompliance(
                contactBar = contactBar,
                createAlert = createAlert,
                leadWithUserPhone = true,
                trackingConfiguration = trackingConfig
            )
        }
    }

    override fun onSendLeadWithoutPhoneClick(
        contactBar: ContactBarPresentationModel,
        oneClickLeadLegalUiModel: OneClickLeadLegalUiModel
    ) {
        launch {
            emitSuccess(ContactBarState.Loading)

            saveUserLegalComplianceConfirmation(oneClickLeadLegalUiModel.isLegalAdviceSelected)

            val createAlert = oneClickLeadLegalUiModel.isCreateAlertSelected
            // The same four-way choice as the with-phone handler, using the `DO_NOT_SHARE_PHONE`
            // family. For example, both boxes ticked gives
            // `DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS_W_ALERT`.
            val trackingConfig = when {
                oneClickLeadLegalUiModel.isLegalAdviceSelected && oneClickLeadLegalUiModel.isCreateAlertSelected -> {
                    OneClickLeadConfiguration.DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS_W_ALERT
                }
                oneClickLeadLegalUiModel.isLegalAdviceSelected && !oneClickLeadLegalUiModel.isCreateAlertSelected -> {
                    OneClickLeadConfiguration.DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS
                }
                !oneClickLeadLegalUiModel.isLegalAdviceSelected && !oneClickLeadLegalUiModel.isCreateAlertSelected -> {
                    OneClickLeadConfiguration.DO_NOT_SHARE_PHONE
                }
                else -> {
                    OneClickLeadConfiguration.DO_NOT_SHARE_PHONE_W_ALERT
                }
            }
            sendOneClickLeadLegalCompliance(
                contactBar = contactBar,
                createAlert = createAlert,
                leadWithUserPhone = false,
                trackingConfiguration = trackingConfig
            )
        }
    }

    private suspend fun sendOneClickLeadLegalCompliance(
        contactBar: ContactBarPresentationModel,
        createAlert: Boolean,
        leadWithUserPhone: Boolean,
        trackingConfiguration: OneClickLeadConfiguration
    ) {
        // The modal-success event is tracked before the request, so it is recorded even when
        // sending fails.
        tracker.trackOneClickLeadModalSuccess(
            contactBar.contactTrack.fromPage.trackingName,
            trackingConfiguration
        )
        // The cast throws if the current user info is not the logged-in type. The legal modal is
        // emitted only from the logged-in branch of `sendContactMessage`.
        val contactUserInfo = (getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD) as ContactUserLoggedInfoDomainModel)
        // Here `createAlert` comes from the user's choice. It is the only place the one-click
        // domain model is built with a value other than false.
        val contact = contactBarOneClickContactDomainMapper.map(contactBar, contactUserInfo, createAlert)

        oneClickLeadLegalComplianceUseCase.execute(
            contactDomainModel = contact,
            agencyPhoneNumber = getAgencyPhoneNumber(contactBar),
            leadWithUserPhone = leadWithUserPhone
        ).fold(
            {
                // A failure here shows an error side effect and stays on the bar. Unlike the other
                // one-click paths, it does not fall back to the contact form.
                emitSuccess(ContactBarState.Loaded)
                emitSideEffect(ContactBarSideEffect.OnOneClickLegalMessageSentError)
            },
            {
                if (createAlert) {
                    // The alert-added event is tracked only when the alert was requested and the
                    // lead succeeded.
                    tracker.trackAlertAdded(contactAlertEventTrackingMapper.map(contactBar.contactTrack))
                }
                oneClickLeadSentSuccessfully(it, contactUserInfo, contactBar.contactTrack, createAlert)
            }
        )
    }

    private suspend fun saveUserLegalComplianceConfirmation(isAccepted: Boolean) {
        // An unticked box leaves any stored preference untouched. This method only ever writes
        // true.
        if (!isAccepted) return
        // The same logged-in cast as in `sendOneClickLeadLegalCompliance`, with the same
        // precondition.
        val contactUserInfo = (getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD) as ContactUserLoggedInfoDomainModel)
        saveOneClickLeadMessageLegalCompliancePreferenceUseCase.execute(contactUserInfo.userId, true)
    }

    override fun onOneClickFeedbackCloseClicked(
        contactTrackModel: ContactTrackModel,
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {
        launch {
            // Closing the feedback modal does the same work as the "understood" button: it tracks
            // the modal success, then saves the preference and shows any duplicates.
            trackOneClickLeadModalSuccess(contactTrackModel, isDisableFeatureSelected)
            onOneClickFeedbackClicked(isDisableFeatureSelected, duplicateContacts)
        }
    }

    override fun onOneClickFeedbackUnderstoodClicked(
        contactTrackModel: ContactTrackModel,
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {
        launch {
            trackOneClickLeadModalSuccess(contactTrackModel, isDisableFeatureSelected)
            onOneClickFeedbackClicked(isDisableFeatureSelected, duplicateContacts)
        }
    }

    override fun onOneClickFeedbackCallNowClicked(
        contactTrackModel: ContactTrackModel,
        agencyPhoneNumber: String?,
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {
        launch {
            // `copy` gives the call-now event the one-click email modal position. The unmodified
            // model is used for the success event that follows.
            tracker.onOneClickFeedbackCallNowClicked(
                contactTrackModel.copy(
                    position = ContactPosition.ONE_CLICK_EMAIL_MODAL.toString()
                )
            )
            trackOneClickLeadModalSuccess(contactTrackModel, isDisableFeatureSelected)

            // When there is an agency phone, the call screen opens with no presentation model. The
            // duplicates list is then replaced by an empty one, so no duplicates side effect
            // follows the call.
            if (agencyPhoneNumber != null) {
                emitSideEffect(ContactBarSideEffect.GoToCallPhone(null, agencyPhoneNumber))
                onOneClickFeedbackClicked(isDisableFeatureSelected, emptyList())
            } else {
                // Without a phone, no call is made and only the duplicates are offered.
                onOneClickFeedbackClicked(isDisableFeatureSelected, duplicateContacts)
            }
        }
    }

    override fun onCreateAdAlertClicked(
        contactTrackModel: ContactTrackModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) {
        launch {
            // The attempt is tracked before the request. Failure and success are each tracked
            // afterwards with the same `FROM_POST_CONTACT_MODAL` alert type.
            tracker.trackAdAlert(
                contactAlertEventTrackingMapper.map(
                    contactEventTrackingModel = contactTrackModel,
                    alertType = EventAlerts.AlertType.FROM_POST_CONTACT_MODAL
                )
            )
            // The property key is mapped to its domain model first. The screen learns the outcome
            // only through the error or success side effect; the bar state is not changed.
            createAdAlertUseCase.createAdAlert(
                propertyKeyPresentationModel.let(propertyKeyViewDomainMapper::map)
            ).fold(
                {
                    tracker.trackAlertError(
                        contactAlertEventTrackingMapper.map(
                            contactTrackModel,
                            EventAlerts.AlertType.FROM_POST_CONTACT_MODAL
                        )
                    )
                    emitSideEffect(ContactBarSideEffect.OneClickLeadCreateAlertError)
                },
                {
                    tracker.trackAlertAdded(
                        contactAlertEventTrackingMapper.map(
                            contactTrackModel,
                            EventAlerts.AlertType.FROM_POST_CONTACT_MODAL
                        )
                    )
                    emitSideEffect(ContactBarSideEffect.OneClickLeadCreateAlertSuccess)
                }
            )
        }
    }

    private suspend fun onOneClickFeedbackClicked(
        isDisableFeatureSelected: Boolean,
        duplicateContacts: List<DuplicateAdUiModel>
    ) {
        // The stored value is the inverse of the checkbox. Ticking "disable" saves false, and
        // leaving it unticked saves true.
        saveOneClickLeadMessagePreferenceUseCase.execute(!isDisableFeatureSelected)
        // Duplicates are shown only when the list is not empty, after the preference has been
        // saved.
        if (duplicateContacts.isNotEmpty()) {
            emitSideEffect(ContactBarSideEffect.ShowDuplicatesAfterContact(duplicateContacts))
        }
    }

    private fun trackOneClickLeadModalSuccess(
        contactTrackModel: ContactTrackModel,
        isDisableFeatureSelected: Boolean
    ) {
        // Only the page's tracking name and the disable flag are sent; the rest of the track model
        // is not used.
        tracker.onOneClickLeadModalSuccess(contactTrackModel.fromPage.trackingName, isDisableFeatureSelected)
    }
}
