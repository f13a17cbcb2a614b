/*
 * Runs the contact form for one property: it fills the form, sends the lead and picks the screen
 * that follows. onViewShown stores the incoming contact, loads the user's info and the property
 * detail, and builds the view's presentation model. onClickContactButton validates the fields,
 * copies them into contact, then sends the message, fetches duplicate ads and fetches suggested
 * properties in parallel. The login-send result alone decides success or error, and the other two
 * results only add data to the success screens. All handlers share the inherited contact and
 * currentUserId, both of which onViewShown sets before a send reads them.
 */
package com.zalsafen.lantevex.contact.view.installed.presenter

import androidx.annotation.VisibleForTesting
import arrow.core.Either
import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.contact.presentation.model.ContactTrackPosition
import com.fenlelia.lantevex.contact.presentation.model.FromFeature
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainUiMapper
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contactform.presentation.model.mapper.ContactFormPresentationMapper
import com.fenlelia.lantevex.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.domain.usecase.DuplicateAdsError
import com.fenlelia.lantevex.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.contact.data.throwable.AutoLoginFailThrowable
import com.zalsafen.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.zalsafen.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.zalsafen.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.zalsafen.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.zalsafen.lantevex.contact.domain.exceptions.CommentsEmptyException
import com.zalsafen.lantevex.contact.domain.exceptions.ContactFormValidationException
import com.zalsafen.lantevex.contact.domain.exceptions.EmailEmptyException
import com.zalsafen.lantevex.contact.domain.exceptions.EmailFormatException
import com.zalsafen.lantevex.contact.domain.exceptions.LegalConditionsException
import com.zalsafen.lantevex.contact.domain.exceptions.PhoneFormatException
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginError
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.contact.view.model.ContactLoginType
import com.zalsafen.lantevex.contact.view.model.ContactLoginViewModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.FavoriteInfoViewModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactLoginDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesError
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.async
import timber.log.Timber

/**
 * Passes the tracker and router to ContactFormPresenter; contactFormRouter has no val, so it is
 * handed only to the base class and is not kept as a field here.
 */
class ContactFormInstalledPresenter(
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
    private val getSuggestedPropertiesUseCase: GetSuggestedPropertiesUseCase
) : ContactFormPresenter(contactFormTracker, contactFormRouter) {

    // Set in onViewShown only when the user info is the logged-in variant, and otherwise left at
    // its current value, empty by default. sendContactMessageWithLogin reads it, while
    // sendContactPhoneCall works out its own local id instead.
    private var currentUserId: String = ""

    // Loading is shown first and hidden later, either by handleValidationException or by the
    // handlers that sendContactMessage reaches. A validation failure throws
    // ContactFormValidationException, so contact is left unchanged and nothing is sent.
    override fun onClickContactButton(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        legalConditions: Boolean,
        createAlert: Boolean,
        ogtCheckbox: Boolean
    ) {
        view?.showLoading()
        try {
            validateContactFormUseCase.validate(
                email = email,
                phone = phone,
                comments = comments,
                legalConditions = legalConditions
            )
            // Compared before refreshViewModel overwrites contact.comments, so it tells whether
            // the user edited the text that onViewShown prefilled; for example, prefilled "Hello"
            // and submitted "Hello" gives false.
            val haveCommentsChanged = contact.comments != comments
            refreshViewModel(
                userName = userName,
                email = email,
                phone = phone,
                comments = comments,
                createAlert = createAlert,
                ogtCheckbox = ogtCheckbox
            )
            // sendContactMessage launches a coroutine and returns at once, so this try only
            // catches validation errors; send failures are handled inside the coroutine.
            sendContactMessage(haveCommentsChanged)
        } catch (exception: ContactFormValidationException) {
            handleValidationException(exception)
        }
    }

    private fun handleValidationException(exception: ContactFormValidationException) {
        view?.hideLoading()
        viewShowValidationError(exception)
    }

    // A ContactFormValidationException of any other subtype matches no branch and shows no field
    // error, although loading has already been hidden.
    private fun viewShowValidationError(exception: ContactFormValidationException) {
        when (exception) {
            is EmailEmptyException -> view?.showErrorEmailEmpty()
            is EmailFormatException -> view?.showErrorEmailFormat()
            is PhoneFormatException -> view?.showErrorPhoneFormat()
            is CommentsEmptyException -> view?.showErrorCommentsEmpty()
            is LegalConditionsException -> view?.showErrorLegalConditions()
        }
    }

    // Runs in a coroutine under a performance trace, and finally stops the trace on success, on
    // the caught not-found error and on any other exception.
    override fun onViewShown(contact: ContactPresentationModel, fromDetail: Boolean) {
        launch {
            val trace = performanceWrapper.newTrace("Initializing contact form")
            trace.start()
            try {
                // Stored before the loads below, so later handlers see this contact even when the
                // property lookup throws.
                this@ContactFormInstalledPresenter.contact = contact
                val propertyKey =
                    propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel)
                val contactUserInfoDomainModel =
                    getContactUserDataUseCase.getContactUserInfo(contact.type)
                // Guest info leaves currentUserId unchanged.
                if (contactUserInfoDomainModel is ContactUserLoggedInfoDomainModel) {
                    currentUserId = (contactUserInfoDomainModel).userId
                }
                val propertyDetailDomainModel =
                    getSinglePropertyDetailUseCase.execute(PropertyRequestDomainModel.Standard(propertyKey))

                val contactFormLayout =
                    contactUserInfoDomainViewMapper.map(contactUserInfoDomainModel, contact.type, propertyDetailDomainModel)
                // The form status comes from the mapped layout, so the event reflects what the
                // user is actually shown, not only the page they came from.
                contactFormTracker.trackContactFormShowed(contact.track.fromPage.trackingName, contactFormLayout.formStatus)
                // Keeps the layout's prefilled comments as the baseline that onClickContactButton
                // compares against to compute haveCommentsChanged.
                this@ContactFormInstalledPresenter.contact = contact.copy(
                    comments = contactFormLayout.comments
                )

                // isPro is true only for logged-in info, and hasPreviousContacts only for guest
                // info that reports earlier contacts. agencyPhone falls back to an empty string
                // when the detail has no phone, and photo is the first image at extra-small size.
                view?.presentationModel = contactFormPresentationMapper.map(
                    name = contactFormLayout.name,
                    email = contactFormLayout.email.text,
                    phone = contactFormLayout.phone,
                    comments = contactFormLayout.comments,
                    isPro = (contactUserInfoDomainModel is ContactUserLoggedInfoDomainModel),
                    hasPreviousContacts = ((contactUserInfoDomainModel is ContactUserGuestInfoDomainModel) && contactUserInfoDomainModel.hasPreviousContacts),
                    hasOnlineGuidedTour = propertyDetailDomainModel.hasOnlineGuidedTour,
                    photo = propertyDetailDomainModel.mediaList.getFirstImageUrlOrEmpty(
                        MediaSize.EXTRA_SMALL
                    ),
                    agencyName = propertyDetailDomainModel.agencyName,
                    agencyReference = propertyDetailDomainModel.agencyReference,
                    touristOfficeCode = propertyDetailDomainModel.touristOfficeCode,
                    agencyPhone = propertyDetailDomainModel.phone?.number ?: "",
                    hasQualitySeal = propertyDetailDomainModel.hasQualitySeal,
                    hasMicrosite = propertyDetailDomainModel.isMicrositeEnabled,
                    isPack4 = propertyDetailDomainModel.products.isPack4(),
                    isAdvanced = propertyDetailDomainModel.products.isAdvanced(),
                    isAndalucia = propertyDetailDomainModel.isAndalucia,
                    fromDetail = fromDetail
                )
            } catch (exception: ErrorPropertyNotFoundThrowable) {
                // Only ErrorPropertyNotFoundThrowable is caught here; any other exception leaves
                // the coroutine after the trace is stopped.
                Timber.w(exception, "Error showing view")
                view?.showGenericError()
            } finally {
                trace.stop()
            }
        }
    }

    private fun refreshViewModel(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        createAlert: Boolean,
        ogtCheckbox: Boolean
    ) {
        // ogt gets an OgtContent only when the current presentation model says the property has an
        // online guided tour. If that flag is false, or the view or its model is null, ogt is null
        // and the checkbox value is dropped. For example, hasOnlineGuidedTour = true with
        // ogtCheckbox = false gives OgtContent(isChecked = false).
        contact = contact.copy(
            name = userName,
            email = email,
            phoneNumber = phone,
            comments = comments,
            createAlert = createAlert,
            ogt = view?.presentationModel?.hasOnlineGuidedTour?.takeIf { it }?.let {
                ContactPresentationModel.OgtContent(
                    isChecked = ogtCheckbox
                )
            }
        )
    }

    private fun sendContactMessage(haveCommentsChanged: Boolean) {
        launch {
            // The three requests start together and run concurrently; each reads contact as it
            // stands after refreshViewModel.
            val contactLoginDeferred = async { sendContactMessageWithLogin(haveCommentsChanged) }
            val duplicateAdsDeferred =
                async { getDuplicateAds(contact.track.propertyKeyPresentationModel.propertyId) }
            val suggestedAdsDeferred = async { getSuggestedProperties() }

            // All three results are awaited before deciding, so the success screen waits for the
            // slowest of the three calls.
            val contactLoginResult = contactLoginDeferred.await()
            val duplicateAdsResult = duplicateAdsDeferred.await()
            val suggestedAdsResult = suggestedAdsDeferred.await()

            // Branch order matters. The first three cover Right-Right-Right, Right-Right-Left and
            // Right-Left-Right, so the bare Right branch below is reached only when both
            // duplicates and suggestions failed. A failed lookup degrades to an empty duplicate
            // list or to hasSuggestedAds = false.
            when {
                contactLoginResult is Either.Right && duplicateAdsResult is Either.Right && suggestedAdsResult is Either.Right ->
                    onContactLoginMessageSent(
                        contactLoginViewModel = contactLoginDomainViewMapper.map(contactLoginResult.value),
                        duplicateAds = duplicateContactsDomainUiMapper.mapAdsList(response = duplicateAdsResult.value),
                        hasSuggestedAds = suggestedAdsResult.value.isNotEmpty()
                    )

                contactLoginResult is Either.Right && duplicateAdsResult is Either.Right && suggestedAdsResult is Either.Left ->
                    onContactLoginMessageSent(
                        contactLoginViewModel = contactLoginDomainViewMapper.map(contactLoginResult.value),
                        duplicateAds = duplicateContactsDomainUiMapper.mapAdsList(response = duplicateAdsResult.value),
                        hasSuggestedAds = false
                    )

                contactLoginResult is Either.Right && duplicateAdsResult is Either.Left && suggestedAdsResult is Either.Right ->
                    onContactLoginMessageSent(
                        contactLoginViewModel = contactLoginDomainViewMapper.map(contactLoginResult.value),
                        duplicateAds = emptyList(),
                        hasSuggestedAds = suggestedAdsResult.value.isNotEmpty()
                    )

                contactLoginResult is Either.Right ->
                    onContactLoginMessageSent(
                        contactLoginViewModel = contactLoginDomainViewMapper.map(contactLoginResult.value),
                        duplicateAds = emptyList(),
                        hasSuggestedAds = false
                    )

                // When the login send fails, the duplicate and suggestion results are discarded
                // and the error wrapped in SendContactMessageWithLoginError is handled.
                contactLoginResult is Either.Left ->
                    onContactMessageSendingError(throwable = contactLoginResult.value.error)
            }
        }
    }

    // Builds the domain request from the current contact, the stored currentUserId and the
    // comments-changed flag, then delegates the send and login to the use case.
    @VisibleForTesting
    internal suspend fun sendContactMessageWithLogin(haveCommentsChanged: Boolean): Either<SendContactMessageWithLoginError, ContactLoginDomainModel> =
        sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(
            contactViewDomainMapper.map(
                contact = contact,
                currentUserId = currentUserId,
                haveCommentsChanged = haveCommentsChanged
            )
        )

    @VisibleForTesting
    internal suspend fun getDuplicateAds(propertyId: String): Either<DuplicateAdsError, List<DuplicateAdDomainModel>> {
        val propertyKey = contact.track.propertyKeyPresentationModel
        // Premium ads, advanced ads and any offer type other than Sale short-circuit to an empty
        // success without calling the use case. The checks read contact, but the lookup uses the
        // propertyId argument.
        return if (contact.isPremiumAd || contact.isAdvancedAd || propertyKey.offerType !is OfferType.Sale) {
            Either.Right(emptyList())
        } else {
            getDuplicateAdsUseCase.getDuplicateAds(propertyId)
        }
    }

    @VisibleForTesting
    internal suspend fun getSuggestedProperties(): Either<GetSuggestedPropertiesError, List<PropertyItemDomainModel>> {
        // The request is built from the property key and purchase type of the contact's tracking
        // data.
        val request = suggestedPropertiesRequestViewDomainMapper.map(
            propertyKeyPresentationModel = contact.track.propertyKeyPresentationModel,
            purchaseType = contact.track.purchaseType
        )
        return getSuggestedPropertiesUseCase.getSuggestedProperties(request)
    }

    private fun onContactLoginMessageSent(
        contactLoginViewModel: ContactLoginViewModel,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // NEW_USER goes to the sign-up flow and does not use duplicateAds; every other contact
        // type goes to the registered-user flow.
        when (contactLoginViewModel.contactType) {
            ContactLoginType.NEW_USER ->
                onNewUserLeadMessageSentSuccessfully(
                    contactLoginViewModel = contactLoginViewModel,
                    hasSuggestedAds = hasSuggestedAds
                )

            else ->
                onRegisteredUserLeadMessageSentSuccessfully(
                    favoriteInfo = contactLoginViewModel.favoriteInfo,
                    duplicateAds = duplicateAds,
                    hasSuggestedAds = hasSuggestedAds
                )
        }
    }

    private fun onContactMessageSendingError(throwable: Throwable) {
        view?.hideLoading()

        when {
            // An auto-login failure is still shown as a sent message, with no favorite id, the
            // plain success body, no duplicates and no suggestions.
            throwable is AutoLoginFailThrowable -> view?.showLeadMessageSentSuccessfully(
                contact,
                null,
                getLeadMessageSentSuccessBody(null),
                emptyList(),
                false
            )
            throwable is ApiError.ErrorNetworkConnectionThrowable ->
                view?.showInternetError()
            throwable is ExceededDailyLimitOfSentEmailThrowable ->
                view?.showNumContactExceeded()
            throwable is EmailNotSavedThrowable ->
                view?.showEmailNotSaved()
            throwable is SpamErrorMessageThrowable ->
                view?.showSpamErrorMessage()
            // Routed to the same generic error as the else branch.
            throwable is ContactNotAddedThrowable ->
                view?.showGenericError()
            else ->
                view?.showGenericError()
        }
        // Runs after every branch, including the auto-login case that shows the success screen.
        contactFormTracker.trackAdErrorRepliedEmail()
    }

    private fun onNewUserLeadMessageSentSuccessfully(
        contactLoginViewModel: ContactLoginViewModel,
        hasSuggestedAds: Boolean
    ) {
        // Sign-up is tracked only when the login result carries a user id.
        contactLoginViewModel.userId?.let {
            trackSignUp(it)
        }
        trackSendContactOk(
            isFavoriteAdded = contactLoginViewModel.favoriteInfo != null,
            favoritedCount = contactLoginViewModel.favoriteInfo?.favoritedCount
        )
        view?.hideLoading()
        // isPro comes from the contact's isPremiumAd flag, not from the logged-in check used in
        // onViewShown.
        view?.showLoginNewUserAfterLeadMessageSentSuccessfully(
            favoriteId = contactLoginViewModel.favoriteInfo?.favoriteId,
            isPro = contact.isPremiumAd,
            isAdvanced = contact.isAdvancedAd,
            pageType = assignPageType(),
            hasSuggestedAds = hasSuggestedAds
        )
    }

    private fun onRegisteredUserLeadMessageSentSuccessfully(
        favoriteInfo: FavoriteInfoViewModel?,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // Runs in a coroutine because userIsLogged is called inside it. Tracking and hiding the
        // loading happen before that check.
        launch {
            contactFormTracker.trackLeadMessageSent()
            trackSendContactOk(
                favoriteInfo != null,
                favoritedCount = favoriteInfo?.favoritedCount
            )
            view?.hideLoading()

            val userIsLogged = isUserLoggedUseCase.userIsLogged()
            // Call-now feedback needs office hours, a logged-in user, and a contact that did not
            // come from CALL_ME_BACK_AFTER_PHONE_CALL. Otherwise a logged-in user gets the plain
            // success screen, and anyone else gets the login or register prompt.
            when {
                isOfficeOpeningTime() and userIsLogged && contact.fromFeature != FromFeature.CALL_ME_BACK_AFTER_PHONE_CALL ->
                    view?.showCallNowAfterLeadMessageFeedback(
                        contact = contact.copy(
                            track = contact.track.copy(
                                ctaOrigin = "${ContactTrackPosition.CALL_NOW}_${contact.track.fromPage.trackingName}"
                            )
                        ),
                        favoriteId = favoriteInfo?.favoriteId,
                        favoriteCount = favoriteInfo?.favoritedCount,
                        pageType = assignPageType(),
                        duplicateAds = duplicateAds
                    )

                userIsLogged ->
                    view?.showLeadMessageSentSuccessfully(
                        contact = contact,
                        favoriteId = favoriteInfo?.favoriteId,
                        body = getLeadMessageSentSuccessBody(favoriteInfo?.favoriteId),
                        duplicateAds = duplicateAds,
                        hasSuggestedAds = hasSuggestedAds
                    )

                else -> view?.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
                    contact = contact,
                    favoriteId = favoriteInfo?.favoriteId,
                    favoriteCount = favoriteInfo?.favoritedCount,
                    pageType = assignPageType(),
                    duplicateAds = duplicateAds,
                    hasSuggestedAds = hasSuggestedAds
                )
            }
        }
    }

    // The parameter receives a favorite id. Any non-null id selects the favorite-added body, and
    // null selects the default success body.
    private fun getLeadMessageSentSuccessBody(isFavorite: String?) =
        if (isFavorite != null) {
            stringProvider.getString(R.string.send_message_success_favorite_added_body)
        } else {
            stringProvider.getString(R.string.send_message_success_body)
        }

    private fun isOfficeOpeningTime(): Boolean {
        // Reads the current time in the Europe/Madrid zone and checks it against
        // REDateUtils.DEFAULT_OFFICE_OPENING_TIME, so the result does not depend on the device's
        // own time zone.
        val currentDateTime = reDateUtils.getCurrentTime("Europe/Madrid")
        return reDateUtils.isWithinTimeAndDayRange(
            inputDate = currentDateTime,
            timeAndDayRangeMap = REDateUtils.DEFAULT_OFFICE_OPENING_TIME
        )
    }

    // Home maps to HOMEPAGE and List maps to LIST; every other source page maps to DETAIL.
    private fun assignPageType(): PageType =
        when (contact.track.fromPage) {
            ContactPageType.Home -> PageType.HOMEPAGE
            ContactPageType.List -> PageType.LIST
            else -> PageType.DETAIL
        }

    private fun trackSignUp(userId: String) {
        contactFormTracker.trackSignUpViewed()
        // Logs the sign-up view and its success together, with the origin fixed to "email".
        contactFormTracker.trackSignUpSuccess(
            userId = userId,
            origin = "email"
        )
    }

    // The favorite event fires only when a favorite was added, and the alert event only when
    // contact.createAlert is set.
    private fun trackSendContactOk(isFavoriteAdded: Boolean, favoritedCount: Int?) {
        if (isFavoriteAdded) contactFormTracker.trackFavoriteAddedSuccess(
            track = contact.track,
            favoritesCount = favoritedCount
        )
        if (contact.createAlert) contactFormTracker.trackAlertAdded(
            track = contact.track
        )
        // Exactly one reply event fires. COUNTER_OFFER contacts get the counteroffer event, and
        // every other type gets the ad-replied event with phone and OGT flag; the flag is false
        // when the view or its model is absent.
        when (contact.type) {
            InformationType.COUNTER_OFFER -> contactFormTracker.trackRepliedCounterofferEmail(
                track = contact.track,
                email = contact.email
            )

            else -> contactFormTracker.trackAdRepliedEmail(
                track = contact.track,
                email = contact.email,
                phone = contact.phoneNumber,
                ogtSelected = view?.presentationModel?.hasOnlineGuidedTour ?: false
            )
        }
    }

    // Reloads the property detail only to get its clientId for the microsite. A not-found error
    // shows the generic error, and navigation is skipped.
    override fun onClickAgencyLink() {
        launch {
            try {
                val propertyKey = contact.track.propertyKeyPresentationModel
                val propertyKeyMapper = propertyKeyViewDomainMapper.map(propertyKey)
                val propertyDetailDomainModel =
                    getSinglePropertyDetailUseCase.execute(
                        PropertyRequestDomainModel.Standard(propertyKeyMapper)
                    )
                agencyPropertiesNavigator.goToMicrosite(propertyDetailDomainModel.clientId)
            } catch (exception: ErrorPropertyNotFoundThrowable) {
                Timber.w(exception, "Error showing view")
                view?.showGenericError()
            }
        }
    }

    // User info is requested with CALL_CONTACT rather than contact.type. The local currentUserId
    // shadows the field and does not update it, and the mapping always passes haveCommentsChanged
    // = false.
    override fun sendContactPhoneCall() {
        launch {
            val contactUserInfoDomainModel =
                getContactUserDataUseCase.getContactUserInfo(
                    InformationType.CALL_CONTACT
                )
            val currentUserId =
                if (contactUserInfoDomainModel is ContactUserLoggedInfoDomainModel) {
                    (contactUserInfoDomainModel).userId
                } else {
                    ""
                }
            val contactDomainModel = contactViewDomainMapper
                .map(
                    contact = contact,
                    currentUserId = currentUserId,
                    haveCommentsChanged = false
                )
            // Only the send is inside the try; lookup and mapping failures are not caught here.
            try {
                val response = sendContactPhoneCallUseCase.sendContactPhoneCall(
                    contactDomainModel
                )

                // A null response skips both the view callback and the favorite tracking.
                response?.let {
                    this@ContactFormInstalledPresenter.view?.onContactPhoneCallSend(it.favoriteId)

                    // Tracked for every non-null response, whether or not favoriteId is set.
                    contactFormTracker.trackFavoriteAddedSuccess(
                        track = contact.track,
                        favoritesCount = it.favoritedCount
                    )
                }
            } catch (throwable: Throwable) {
                // Any throwable from the send is logged and swallowed, so the view receives no
                // error for a failed call.
                Timber.e(throwable, "Silenced error")
            }
        }
    }
}
