/*
 * Runs the contact form for a property ad. When the form is shown, it loads the user's data and
 * the property detail, builds the form model and emits it as a success state. On submit it
 * validates the fields and copies them into the inherited contact. It then sends the message while
 * fetching duplicate and suggested ads in parallel, and turns the outcome into one of several
 * success side effects or an error state. The submit, agency-link, call-tracking and phone-call
 * paths read the contact, shown model and user id that onViewShown stores.
 */
package com.zalsafen.lantevex.contact.view.installed.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.hasExternalContact
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.fenlelia.lantevex.contact.data.throwable.AutoLoginFailThrowable
import com.fenlelia.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.fenlelia.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.fenlelia.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.fenlelia.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.fenlelia.lantevex.contact.domain.exceptions.ContactFormValidationException
import com.fenlelia.lantevex.contact.domain.model.ContactRequestCallTrackingDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactCallTrackingPhoneUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.fenlelia.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contactform.presentation.model.mapper.ContactFormPresentationMapper
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.KaisaCallTrackingFeature
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.contact.view.model.ContactLoginType
import com.zalsafen.lantevex.contact.view.model.ContactLoginViewModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.contact.view.model.FavoriteInfoViewModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.contact.view.model.mapper.ContactLoginDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainUiMapper
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormError
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormViewModel
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.async
import timber.log.Timber

/**
 * Extends ContactFormViewModel, passing it the tracker, router and string provider. The inherited
 * contact property holds the form's working copy, and every send, tracking and navigation method
 * reads it.
 */
class ContactFormViewModelImpl(
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val validateContactFormUseCase: ValidateContactFormUseCase,
    private val contactFormTracker: ContactFormTracker,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val contactUserInfoDomainViewMapper: ContactUserInfoDomainViewMapper,
    private val contactLoginDomainViewMapper: ContactLoginDomainViewMapper,
    private val agencyPropertiesNavigator: AgencyPropertiesNavigator,
    contactFormRouter: ContactFormRouter,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val performanceWrapper: PerformanceWrapper,
    private val contactFormPresentationMapper: ContactFormPresentationMapper,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val duplicateContactsDomainUiMapper: DuplicateContactsDomainUiMapper,
    private val reDateUtils: REDateUtils,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val stringProvider: StringProvider,
    private val suggestedPropertiesRequestViewDomainMapper: SuggestedPropertiesRequestViewDomainMapper,
    private val getSuggestedPropertiesUseCase: GetSuggestedPropertiesUseCase,
    private val getContactCallTrackingPhoneUseCase: GetContactCallTrackingPhoneUseCase,
    private val kaisaCallTrackingFeature: KaisaCallTrackingFeature,
) : ContactFormViewModel(contactFormTracker, contactFormRouter, stringProvider) {

    // Holds the model exactly as passed to onViewShown, without the comments merged in later.
    // getPhoneNumberToCall reads only this field, so it returns null until the view has been
    // shown.
    private var contactPresentationModel: ContactPresentationModel? = null
    // Stays empty for guests and until onViewShown has loaded a logged-in user.
    // sendContactMessageWithLogin sends whatever value it holds at that moment.
    private var currentUserId: String = ""

    override fun onViewShown(contact: ContactPresentationModel, fromDetail: Boolean) {
        launch {
            contactPresentationModel = contact

            // The trace wraps the whole load. The finally block stops it whether the form loads,
            // the property is missing, or another throwable escapes.
            val trace = performanceWrapper.newTrace("Initializing contact form")

            trace.start()
            this@ContactFormViewModelImpl.contact = contact

            try {
                val propertyKeyDomainModel = propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel)
                // The user-info lookup is keyed by the contact's information type. A logged-in
                // result also supplies the id that later sends use.
                val userModel = getContactUserDataUseCase.getContactUserInfo(contact.type)
                if (userModel is ContactUserLoggedInfoDomainModel) currentUserId = userModel.userId
                val propertyDetail = getSinglePropertyDetailUseCase.execute(
                    PropertyRequestDomainModel.Standard(
                        propertyKeyDomainModel
                    )
                )

                // Merges the user data, the information type and the property detail. The result
                // gives the pre-filled name, email, phone, comments and the form status that is
                // tracked next.
                val userDataInfoModel = contactUserInfoDomainViewMapper.map(userModel, contact.type, propertyDetail)

                contactFormTracker.trackContactFormShowed(contact.track.fromPage.trackingName, userDataInfoModel.formStatus)

                this@ContactFormViewModelImpl.contact = contact.copy(
                    comments = userDataInfoModel.comments
                )

                // Fields missing from the property degrade to defaults here: a null phone becomes
                // an empty string. isProfessional is true only for ClientType.PROFESSIONAL. The
                // guest flag needs both a guest user and previous contacts.
                val contactFormPresentationModel = contactFormPresentationMapper.map(
                    userName = userDataInfoModel.name,
                    userEmail = userDataInfoModel.email.text,
                    userPhone = userDataInfoModel.phone,
                    userComment = userDataInfoModel.comments,
                    isUserLogged = userModel is ContactUserLoggedInfoDomainModel,
                    isUserGuestWithPreviousContactSent = userModel is ContactUserGuestInfoDomainModel &&
                        userModel.hasPreviousContacts,
                    advertiserOnlineGuidedTour = propertyDetail.hasOnlineGuidedTour,
                    advertiserImageUrl = propertyDetail.agencyLogo,
                    advertiserName = propertyDetail.agencyName,
                    advertiserRef = propertyDetail.agencyReference,
                    advertiserTouristOfficeCode = propertyDetail.touristOfficeCode,
                    advertiserPhoneNumber = propertyDetail.phone?.number.orEmpty(),
                    advertiserHasQualitySeal = propertyDetail.hasQualitySeal,
                    advertiserIsExternalContact = propertyDetail.products.hasExternalContact(),
                    isPremiumAd = propertyDetail.products.isPack4(),
                    isAdvancedAd = propertyDetail.products.isAdvanced(),
                    isAndalucia = propertyDetail.isAndalucia(),
                    fromDetail = fromDetail,
                    isProfessional = propertyDetail.clientType == ClientType.PROFESSIONAL
                )

                val contactFormState = ContactFormState.Success(contactFormPresentationModel)
                emitSuccess(contactFormState)
            } catch (error: ErrorPropertyNotFoundThrowable) {
                Timber.w(error, "Error showing view")
                emitError(ContactFormError.Generic)
            } finally {
                trace.stop()
            }
        }
    }

    override fun onClickContactButton(userName: String, email: String, phone: String, comments: String, legalConditions: Boolean, createAlert: Boolean, ogtCheckbox: Boolean) {
        launch {
            // Loading is shown before validation. A validation failure therefore shows its error
            // and still reaches the HideLoading at the end of this block.
            emitSideEffect(ContactFormSideEffect.ShowLoading)
            try {
                // Failure is signalled by throwing ContactFormValidationException. The user name
                // is not passed in, so it is never validated here.
                validateContactFormUseCase.validate(email, phone, comments, legalConditions)
                val isOgtPresent = hasOnlineGuidedTour()
                // The comparison must run before the copy below overwrites contact.comments. If
                // the order were reversed, the two values would always match and
                // haveCommentsChanged would always be false.
                val areCommentsUpdated = contact.comments != comments
                // ogtContent is set only when the property has an online guided tour. Without one
                // it is null, whatever the checkbox says.
                contact = contact.copy(
                    userName = userName,
                    phoneNumber = phone,
                    email = email,
                    comments = comments,
                    createAlert = createAlert,
                    ogtContent = if (isOgtPresent) ContactPresentationModel.OgtContent(ogtCheckbox) else null
                )

                // sendContactMessage only launches its own coroutine and returns. The HideLoading
                // below is emitted before the send finishes, and the launched coroutine emits
                // HideLoading again once all three results arrive.
                sendContactMessage(areCommentsUpdated)
            } catch (exception: ContactFormValidationException) {
                emitSideEffect(ContactFormSideEffect.ShowValidationError(mapValidationExceptionToError(exception)))
            }
            emitSideEffect(ContactFormSideEffect.HideLoading)
        }
    }

    // Returns a call-tracking number only for professional advertisers with the call-tracking
    // feature enabled. A null shown model fails the clientType check, so it also returns null.
    override suspend fun getPhoneNumberToCall(): String? {
        val contactModel = contactPresentationModel
        if (contactModel?.clientType != ClientType.PROFESSIONAL || !kaisaCallTrackingFeature.isEnabled()) return null

        try {
            val model = contactPresentationModel ?: error("Contact model is null")

            // The request identifies the call by the ad id and the tracking name of the page the
            // contact came from.
            val requestModel = ContactRequestCallTrackingDomainModel(
                realEstateAdId = model.track.realEstateAdId,
                from = model.track.fromPage.trackingName
            )

            return getContactCallTrackingPhoneUseCase.invoke(requestModel)
        } catch (ex: Throwable) {
            return null
        }
    }

    private fun sendContactMessage(haveCommentsChanged: Boolean) {
        launch {
            // All three requests start concurrently and are awaited before any result is used. The
            // duplicate and suggested-ad results matter only when the message send succeeds.
            val contactMessageDeferred = async { sendContactMessageWithLogin(haveCommentsChanged) }
            val duplicateAdsDeferred = async { getDuplicateAds(contact.track.propertyKeyPresentationModel.propertyId) }
            val suggestedPropertiesDeferred = async { getSuggestedProperties() }

            val contactLoginModel = contactMessageDeferred.await()
            val duplicateAdsResponse = duplicateAdsDeferred.await()
            val suggestedPropertiesResponse = suggestedPropertiesDeferred.await()

            emitSideEffect(ContactFormSideEffect.HideLoading)

            when (contactLoginModel) {
                is Either.Right -> {
                    // A failed duplicate-ads lookup is not an error. A Left gives null here, and
                    // orEmpty turns it into an empty list.
                    val duplicateAdsList = (duplicateAdsResponse as? Either.Right)?.value?.let {
                        duplicateContactsDomainUiMapper.mapAdsList(it)
                    }.orEmpty()

                    // The value is true only when suggestions loaded and the list is non-empty. A
                    // failed or empty result gives false.
                    val suggestedPropertiesSize = suggestedPropertiesResponse.getOrNull()
                        ?.isNotEmpty() == true

                    onContactLoginMessageSent(
                        contactLoginViewModel = contactLoginDomainViewMapper.map(contactLoginModel.value),
                        duplicateAds = duplicateAdsList,
                        hasSuggestedAds = suggestedPropertiesSize
                    )
                }
                is Either.Left -> onContactMessageSendingError(contactLoginModel.value.error)
            }
        }
    }

    // Maps the current contact with currentUserId. A guest, or a user whose info was never loaded,
    // sends an empty id.
    internal suspend fun sendContactMessageWithLogin(haveCommentsChanged: Boolean) =
        sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(
            contactViewDomainMapper.map(
                contact = contact,
                userId = currentUserId,
                haveCommentsChanged = haveCommentsChanged
            )
        )

    // Duplicates are requested only for sale offers that are neither premium nor advanced. A rent
    // offer, or a premium sale ad, returns Right(emptyList()) without calling the use case.
    internal suspend fun getDuplicateAds(propertyId: String) =
        if (!contact.isPremiumAd && !contact.isAdvancedAd && contact.track.propertyKeyPresentationModel.offerType is OfferType.Sale) {
            getDuplicateAdsUseCase.getDuplicateAds(propertyId)
        } else {
            Either.Right(emptyList())
        }

    // The request is built from the ad's property key and the purchase type stored in its tracking
    // data.
    internal suspend fun getSuggestedProperties() =
        getSuggestedPropertiesUseCase.getSuggestedProperties(
            suggestedPropertiesRequestViewDomainMapper.map(
                propertyKeyPresentationModel = contact.track.propertyKeyPresentationModel,
                purchaseType = contact.track.purchaseType
            )
        )

    // The error state is emitted first, then the failed-reply tracking event, for every send
    // failure.
    private fun onContactMessageSendingError(throwable: Throwable) {
        emitSuccess(ContactFormState.Error(mapErrorToContactFormError(throwable)))
        contactFormTracker.trackAdErrorRepliedEmail()
    }

    // Checks run in order, and the first matching type decides the result. Only the auto-login
    // failure and the unmatched fallback have effects beyond the returned error.
    private fun mapErrorToContactFormError(throwable: Throwable): ContactFormError {
        if (throwable is AutoLoginFailThrowable) {
            // On a failed auto-login it also emits ContactSent with no favourite id, the plain
            // success text, no duplicates and a false flag. After that, GenericError is returned.
            emitSideEffect(ContactFormSideEffect.ContactSent(contact, null, getLeadMessageSentSuccessBody(null), emptyList(), false))
            return ContactFormError.GenericError
        }

        if (throwable is ApiError.ErrorNetworkConnectionThrowable) {
            return ContactFormError.Network
        }

        if (throwable is ExceededDailyLimitOfSentEmailThrowable) {
            return ContactFormError.LimitExceeded
        }

        if (throwable is EmailNotSavedThrowable) {
            return ContactFormError.EmailNotSaved
        }

        if (throwable is SpamErrorMessageThrowable) {
            return ContactFormError.Spam
        }

        if (throwable is ContactNotAddedThrowable) {
            return ContactFormError.ContactNotAdded
        }

        // Unmatched throwables go to the inherited handleThrowable in a separate coroutine.
        // GenericError is returned immediately, without waiting for that handling.
        launch { handleThrowable(throwable) }
        return ContactFormError.GenericError
    }

    override fun onClickAgencyLink() {
        launch {
            try {
                // The property detail is fetched again from the contact's key, because the
                // microsite navigation needs the advertiser's clientId.
                val propertyKeyDomainModel = propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel)
                val propertyDetail = getSinglePropertyDetailUseCase.execute(
                    PropertyRequestDomainModel.Standard(
                        propertyKeyDomainModel
                    )
                )
                agencyPropertiesNavigator.goToMicrosite(propertyDetail.clientId)
            } catch (error: ErrorPropertyNotFoundThrowable) {
                Timber.w(error, "Error showing agency link")
                emitError(ContactFormError.Generic)
            }
        }
    }

    // Picks one of three side effects. A logged-in user inside office hours who did not come from
    // a call-me-back flow gets the call-now dialog. Other logged-in users get the registered-user
    // success. Everyone else is prompted to log in.
    private fun onRegisteredUserLeadMessageSentSuccessfully(
        favoriteInfo: FavoriteInfoViewModel?,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean,
        hasOnlineGuidedTour: Boolean
    ) {
        launch {
            contactFormTracker.trackLeadMessageSent()
            trackSendContactOk(
                isFavoriteAdded = favoriteInfo != null,
                hasOnlineGuidedTour = hasOnlineGuidedTour,
                favoritedCount = favoriteInfo?.favoritedCount
            )
            emitSideEffect(ContactFormSideEffect.HideLoading)
            // Login state is read fresh from the use case here, not taken from the contact type
            // returned by the send.
            val isUserLoggedIn = isUserLoggedUseCase.userIsLogged()

            if (isUserLoggedIn && isOfficeOpeningTime() && contact.fromFeature != FromFeature.CALL_ME_BACK_AFTER_PHONE_CALL) {
                // The tracking position is set to the string form of CALL_NOW, an underscore, then
                // the source page's tracking name. Only the dialog's copy is changed, not the
                // stored contact. This branch does not pass hasSuggestedAds.
                val newContactTrackModel = contact.track.copy(
                    position = "${ContactTrackPosition.CALL_NOW}_${contact.track.fromPage.trackingName}"
                )
                val updatedContactModel = contact.copy(track = newContactTrackModel)

                emitSideEffect(
                    ContactFormSideEffect.ShowCallNowDialog(
                        contactPresentationModel = updatedContactModel,
                        favoriteId = favoriteInfo?.favoriteId,
                        interestedUsersCounter = favoriteInfo?.favoritedCount,
                        originPageType = assignPageType(),
                        duplicateAds = duplicateAds
                    )
                )
            } else if (isUserLoggedIn) {
                emitSideEffect(
                    ContactFormSideEffect.ShowLeadMessageSuccessForRegisteredUser(
                        contactPresentationModel = contact,
                        favoriteId = favoriteInfo?.favoriteId,
                        leadMessageSentSuccessBody = getLeadMessageSentSuccessBody(favoriteInfo?.favoriteId),
                        duplicateAds = duplicateAds,
                        hasSuggestedAds
                    )
                )
            } else {
                emitSideEffect(
                    ContactFormSideEffect.ShowLoginAfterLeadMessage(
                        contactPresentationModel = contact,
                        favoriteId = favoriteInfo?.favoriteId,
                        interestedUsersCounter = favoriteInfo?.favoritedCount,
                        originPageType = assignPageType(),
                        duplicateAds = duplicateAds,
                        hasSuggestedAds = hasSuggestedAds
                    )
                )
            }
        }
    }

    // Gets the current time in the Europe/Madrid zone and asks REDateUtils whether it falls within
    // its default office-hours range.
    private fun isOfficeOpeningTime() = with(reDateUtils) {
        isWithinTimeAndDayRange(getCurrentTime("Europe/Madrid"), REDateUtils.DEFAULT_OFFICE_OPENING_TIME)
    }

    // Only the home, list and map pages have their own page types. Every other source page, detail
    // included, maps to DETAIL.
    internal fun assignPageType(): PageType = when (contact.track.fromPage) {
        ContactPageType.Home -> PageType.HOMEPAGE
        ContactPageType.List -> PageType.LIST
        ContactPageType.Map -> PageType.MAP
        else -> PageType.DETAIL
    }

    // Both sign-up events are sent in this order, and the success event always records email as
    // the method.
    internal fun trackSignUp(userId: String) {
        contactFormTracker.trackSignUpViewed()
        contactFormTracker.trackSignUpSuccess(userId, "email")
    }

    // The favourite event fires only when a favourite was added, and the alert event only when an
    // alert was requested. Exactly one reply event follows: counteroffers get their own event, and
    // all other types report email, phone and the guided-tour flag.
    internal fun trackSendContactOk(isFavoriteAdded: Boolean, favoritedCount: Int?, hasOnlineGuidedTour: Boolean) {
        if (isFavoriteAdded) {
            contactFormTracker.trackFavoriteAddedSuccess(contact.track, favoritedCount)
        }
        if (contact.createAlert) {
            contactFormTracker.trackAlertAdded(contact.track)
        }
        when (contact.type) {
            InformationType.COUNTER_OFFER -> contactFormTracker.trackRepliedCounterofferEmail(contact.track, contact.email)
            else ->
                contactFormTracker.trackAdRepliedEmail(contact.track, contact.email, contact.phoneNumber, hasOnlineGuidedTour)
        }
    }

    // Despite its name, the parameter is a favourite id. Any non-null id selects the
    // favourite-added text, and null selects the plain success text.
    private fun getLeadMessageSentSuccessBody(isFavorite: String?): String {
        return if (isFavorite != null) {
            stringProvider.getString(R.string.send_message_success_favorite_added_body)
        } else {
            stringProvider.getString(R.string.send_message_success_body)
        }
    }

    private fun onContactLoginMessageSent(
        contactLoginViewModel: ContactLoginViewModel,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // The guided-tour flag is read once here and handed to whichever success path runs.
        val hasOnlineGuidedTour = hasOnlineGuidedTour()
        // NEW_USER takes the sign-up path, which receives no duplicate ads. Every other contact
        // type is handled as a registered user.
        when (contactLoginViewModel.contactType) {
            ContactLoginType.NEW_USER -> onNewUserLeadMessageSentSuccessfully(
                contactLoginViewModel, hasSuggestedAds, hasOnlineGuidedTour
            )
            else -> onRegisteredUserLeadMessageSentSuccessfully(
                favoriteInfo = contactLoginViewModel.favoriteInfo,
                duplicateAds,
                hasSuggestedAds,
                hasOnlineGuidedTour = hasOnlineGuidedTour
            )
        }
    }

    private fun onNewUserLeadMessageSentSuccessfully(
        contactLoginViewModel: ContactLoginViewModel,
        hasSuggestedAds: Boolean,
        hasOnlineGuidedTour: Boolean
    ) {
        launch {
            // Sign-up is tracked only when the send returned a user id.
            contactLoginViewModel.userId?.let(::trackSignUp)
            trackSendContactOk(
                isFavoriteAdded = contactLoginViewModel.favoriteInfo != null,
                hasOnlineGuidedTour = hasOnlineGuidedTour,
                favoritedCount = contactLoginViewModel.favoriteInfo?.favoritedCount
            )
            emitSideEffect(ContactFormSideEffect.HideLoading)

            // Unlike the registered-user paths, this success side effect carries no contact model
            // and no duplicate ads.
            emitSideEffect(
                ContactFormSideEffect.ShowLeadMessageSuccessForNewUser(
                    favoriteId = contactLoginViewModel.favoriteInfo?.favoriteId,
                    isPremiumAd = contact.isPremiumAd,
                    isAdvancedAd = contact.isAdvancedAd,
                    originPageType = assignPageType(),
                    hasSuggestedAds = hasSuggestedAds,
                )
            )
        }
    }

    override fun sendContactPhoneCall() {
        launch {
            // The user is looked up with the CALL_CONTACT type, not the contact's own type. A
            // guest result gives an empty user id.
            val userDataInfoModel = getContactUserDataUseCase.getContactUserInfo(InformationType.CALL_CONTACT)

            // Built outside the try, so a failure in the lookup or the mapping is not caught by
            // the handler below.
            val contactDomainModel = contactViewDomainMapper.map(
                contact = contact,
                userId = (userDataInfoModel as? ContactUserLoggedInfoDomainModel)?.userId.orEmpty(),
                haveCommentsChanged = false
            )

            try {
                val favoriteInfoModel: FavoriteInfoDomainModel? = sendContactPhoneCallUseCase.sendContactPhoneCall(contactDomainModel)
                // The phone-call side effect and the favourite tracking happen only when the use
                // case returns favourite info. A null result emits nothing.
                if (favoriteInfoModel != null) {
                    emitSideEffect(ContactFormSideEffect.GoToPhoneCall(favoriteInfoModel.favoriteId))
                    contactFormTracker.trackFavoriteAddedSuccess(contact.track, favoriteInfoModel.favoritedCount)
                }
            } catch (error: Throwable) {
                // The call itself has already been opened, so the error is only logged; no side
                // effect reaches the view.
                Timber.e(error, "Silenced phone call error")
            }
        }
    }
}
