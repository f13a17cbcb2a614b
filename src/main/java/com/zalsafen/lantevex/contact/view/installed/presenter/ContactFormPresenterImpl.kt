/*
 * Drives a contact form screen: it loads the user's saved contact data and the property detail to
 * fill the form, validates and sends the lead message, and turns the outcome into one of several
 * success or error screens plus tracking events. The shared `contact` model is set by onViewShown
 * and overwritten with the form input on each contact click. Every later sending, tracking and
 * navigation step then reads it, so onViewShown must run before the other entry points. Sending
 * runs the message request, the duplicate-ad lookup and the suggested-property lookup in parallel.
 * Only a failure of the message itself leads to an error screen; failures of the other two fall
 * back to no duplicates and no suggestions. A separate phone-call path sends the contact silently
 * and only reports an added favorite.
 */
package com.zalsafen.lantevex.contact.view.installed.presenter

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
import com.fenlelia.lantevex.contact.domain.exceptions.CommentsEmptyException
import com.fenlelia.lantevex.contact.domain.exceptions.ContactFormValidationException
import com.fenlelia.lantevex.contact.domain.exceptions.EmailEmptyException
import com.fenlelia.lantevex.contact.domain.exceptions.EmailFormatException
import com.fenlelia.lantevex.contact.domain.exceptions.LegalConditionsException
import com.fenlelia.lantevex.contact.domain.exceptions.PhoneFormatException
import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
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
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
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
 * Presenter whose state lives in the inherited `contact` and `view` plus currentUserId; the router
 * is only handed to the base class and is not kept here.
 */
class ContactFormPresenterImpl(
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
) : ContactFormPresenter(contactFormTracker, contactFormRouter) {

    // User id of a logged-in user, filled by onViewShown; it stays empty for guests and is passed
    // to the domain mapper when the message is sent.
    private var currentUserId: String = ""

    // Entry point for the send button. Validation reports failure by throwing a
    // ContactFormValidationException, so on invalid input the model is not updated and nothing is
    // sent.
    override fun onClickContactButton(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        legalConditions: Boolean,
        createAlert: Boolean,
        ogtCheckbox: Boolean
    ) {
        // Shown before validation; the error handler and every send result handler hide it again.
        view?.showLoading()
        try {
            validateContactFormUseCase.validate(
                email,
                phone,
                comments,
                legalConditions
            )
            // Must be computed before refreshViewModel, which overwrites contact.comments. At this
            // point it still holds the prefilled comments set by onViewShown, so the flag tells
            // whether the user edited that text. Example: prefilled "Hello" and submitted "Hello"
            // gives false.
            val haveCommentsChanged = contact.comments != comments
            refreshViewModel(userName, email, phone, comments, createAlert, ogtCheckbox)
            // Returns right after launching the coroutine; the loading indicator stays up until a
            // result handler hides it.
            sendContactMessage(haveCommentsChanged)
        } catch (exception: ContactFormValidationException) {
            handleValidationException(exception)
        }
    }

    private fun handleValidationException(exception: ContactFormValidationException) {
        view?.hideLoading()
        viewShowValidationError(exception)
    }

    // Maps each validation failure type to its own view error. A subclass not listed here shows no
    // message, although loading was already hidden.
    private fun viewShowValidationError(exception: ContactFormValidationException) {
        when (exception) {
            is EmailEmptyException -> view?.showErrorEmailEmpty()
            is EmailFormatException -> view?.showErrorEmailFormat()
            is PhoneFormatException -> view?.showErrorPhoneFormat()
            is CommentsEmptyException -> view?.showErrorCommentsEmpty()
            is LegalConditionsException -> view?.showErrorLegalConditions()
        }
    }

    override fun onViewShown(contact: ContactPresentationModel, fromDetail: Boolean) {
        launch {
            val trace = performanceWrapper.newTrace("Initializing contact form")
            // The trace is stopped in the finally block, so it closes on success, on the handled
            // not-found error and on any other throwable.
            trace.start()
            try {
                // Stored before any suspending call, so later handlers have a contact even if the
                // property lookup fails.
                this@ContactFormPresenterImpl.contact = contact

                val propertyKeyDomainModel =
                    propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel)

                // This result decides both the user id and whether the form is shown as logged in
                // or as a guest with previous contacts.
                val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(contact.type)
                if (contactUserInfo is ContactUserLoggedInfoDomainModel) {
                    currentUserId = contactUserInfo.userId
                }

                // Builds a standard request from the mapped property key of the contact.
                val request = PropertyRequestDomainModel.Standard(propertyKeyDomainModel)
                // Throws ErrorPropertyNotFoundThrowable when the property is missing, which the
                // catch below turns into a generic error; other throwables are not caught here.
                val propertyDetail = getSinglePropertyDetailUseCase.execute(request)

                val contactLayout = contactUserInfoDomainViewMapper.map(
                    contactUserInfo,
                    contact.type,
                    propertyDetail
                )
                contactFormTracker.trackContactFormShowed(
                    contact.track.fromPage.trackingName,
                    contactLayout.formStatus
                )
                // Replaces the stored model with the prefilled comments, so onClickContactButton
                // can detect edits against them.
                this@ContactFormPresenterImpl.contact = contact.copy(comments = contactLayout.comments)

                // The phone falls back to an empty string when the property has none. The
                // guided-tour flag set here is later read by refreshViewModel and
                // trackSendContactOk.
                view?.presentationModel = contactFormPresentationMapper.map(
                    contactLayout.name,
                    contactLayout.email.text,
                    contactLayout.phone,
                    contactLayout.comments,
                    contactUserInfo is ContactUserLoggedInfoDomainModel,
                    contactUserInfo is ContactUserGuestInfoDomainModel && contactUserInfo.hasPreviousContacts,
                    propertyDetail.hasOnlineGuidedTour,
                    propertyDetail.agencyLogo,
                    propertyDetail.agencyName,
                    propertyDetail.agencyReference,
                    propertyDetail.touristOfficeCode,
                    propertyDetail.phone?.number ?: "",
                    propertyDetail.hasQualitySeal,
                    propertyDetail.products.hasExternalContact(),
                    propertyDetail.products.isPack4(),
                    propertyDetail.products.isAdvanced(),
                    propertyDetail.isAndalucia(),
                    fromDetail,
                    propertyDetail.clientType == ClientType.PROFESSIONAL
                )
            } catch (throwable: ErrorPropertyNotFoundThrowable) {
                Timber.w(throwable, "Error showing view")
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
        // Null while the view or its presentationModel is unset, or when the property offers no
        // guided tour. Otherwise it wraps the checkbox state.
        val ogtContent = view?.presentationModel?.takeIf { it.hasOnlineGuidedTour }?.let {
            ContactPresentationModel.OgtContent(ogtCheckbox)
        }

        // Copies the submitted form input into the shared model, replacing any earlier OGT
        // content.
        contact =
            contact.copy(
                userName = userName,
                phoneNumber = phone,
                email = email,
                comments = comments,
                createAlert = createAlert,
                ogtContent = ogtContent
            )
    }

    // Starts all three requests at once inside one coroutine and waits for every one before
    // deciding, so the slowest request sets the delay. The message result wins: on Left only the
    // error path runs. On Right, each side lookup that failed is replaced by a neutral value.
    // Example: message Right, duplicates Left and suggestions Right with three items gives an
    // empty duplicate list and hasSuggestedAds true.
    private fun sendContactMessage(haveCommentsChanged: Boolean) {
        launch {
            // Reads `contact` after refreshViewModel has already stored the form input.
            val sendContactMessageWithLoginDeferred = async { sendContactMessageWithLogin(haveCommentsChanged) }
            val getDuplicateAdsDeferred = async { getDuplicateAds(contact.track.propertyKeyPresentationModel.propertyId) }
            val getSuggestedApartmentsDeferred = async { getSuggestedProperties() }
            val sendContactMessageWithLoginResult = sendContactMessageWithLoginDeferred.await()
            val duplicateAdsResult = getDuplicateAdsDeferred.await()
            val suggestedPropertiesResult = getSuggestedApartmentsDeferred.await()
            when {
                sendContactMessageWithLoginResult is Either.Right -> {
                    when {
                        // A successful duplicate lookup may carry a null list, which orEmpty turns
                        // into no duplicates.
                        duplicateAdsResult is Either.Right && suggestedPropertiesResult is Either.Right -> {
                            onContactLoginMessageSent(
                                contactLoginViewModel = contactLoginDomainViewMapper.map(
                                    sendContactMessageWithLoginResult.value
                                ),
                                duplicateAds = duplicateContactsDomainUiMapper.mapAdsList(
                                    duplicateAdsResult.value.orEmpty()
                                ),
                                hasSuggestedAds = suggestedPropertiesResult.value.isNotEmpty()
                            )
                        }

                        duplicateAdsResult is Either.Right && suggestedPropertiesResult is Either.Left -> {
                            onContactLoginMessageSent(
                                contactLoginViewModel = contactLoginDomainViewMapper.map(
                                    sendContactMessageWithLoginResult.value
                                ),
                                duplicateAds = duplicateContactsDomainUiMapper.mapAdsList(
                                    duplicateAdsResult.value.orEmpty()
                                ),
                                hasSuggestedAds = false
                            )
                        }

                        duplicateAdsResult is Either.Left && suggestedPropertiesResult is Either.Right -> {
                            onContactLoginMessageSent(
                                contactLoginViewModel = contactLoginDomainViewMapper.map(
                                    sendContactMessageWithLoginResult.value
                                ),
                                duplicateAds = emptyList(),
                                hasSuggestedAds = suggestedPropertiesResult.value.isNotEmpty()
                            )
                        }

                        else -> {
                            // Reached when both side lookups failed; the message is still reported
                            // as sent.
                            onContactLoginMessageSent(
                                contactLoginViewModel = contactLoginDomainViewMapper.map(
                                    sendContactMessageWithLoginResult.value
                                ),
                                duplicateAds = emptyList(),
                                hasSuggestedAds = false
                            )
                        }
                    }
                }

                sendContactMessageWithLoginResult is Either.Left -> {
                    // Only the error carried by the Left is handed on; the side lookup results are
                    // dropped.
                    onContactMessageSendingError(sendContactMessageWithLoginResult.value.error)
                }
            }
        }
    }

    // Maps the current contact with currentUserId, where an empty id stands for a guest.
    private suspend fun sendContactMessageWithLogin(haveCommentsChanged: Boolean) =
        sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(
            contactViewDomainMapper.map(contact, currentUserId, haveCommentsChanged)
        )

    // Only sale offers that are neither premium nor advanced look up duplicates. Every other case
    // returns an empty Right without a request, so the caller treats it as a success with no
    // duplicates.
    private suspend fun getDuplicateAds(propertyId: String) = when {
        contact.track.propertyKeyPresentationModel.offerType is OfferType.Sale && !contact.isPremiumAd && !contact.isAdvancedAd -> {
            getDuplicateAdsUseCase.getDuplicateAds(propertyId)
        }

        else -> {
            Either.Right(emptyList())
        }
    }

    // Builds the request from the property key and purchase type of the current contact.
    private suspend fun getSuggestedProperties() = getSuggestedPropertiesUseCase.getSuggestedProperties(
        suggestedPropertiesRequest = suggestedPropertiesRequestViewDomainMapper.map(
            contact.track.propertyKeyPresentationModel,
            contact.track.purchaseType
        )
    )

    // Only NEW_USER goes to the new-user path, which ignores duplicate ads; every other contact
    // type goes to the registered-user path.
    private fun onContactLoginMessageSent(
        contactLoginViewModel: ContactLoginViewModel,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        when (contactLoginViewModel.contactType) {
            ContactLoginType.NEW_USER ->
                onNewUserLeadMessageSentSuccessfully(contactLoginViewModel, hasSuggestedAds)

            else -> onRegisteredUserLeadMessageSentSuccessfully(
                contactLoginViewModel.favoriteInfo, duplicateAds, hasSuggestedAds
            )
        }
    }

    private fun onContactMessageSendingError(throwable: Throwable) {
        view?.hideLoading()
        // An auto-login failure still shows the success screen with no favorite id, the plain
        // success body, no duplicates and no suggestions. Both ContactNotAddedThrowable and any
        // unlisted throwable show the generic error.
        when (throwable) {
            is AutoLoginFailThrowable -> view?.showLeadMessageSentSuccessfully(
                contact,
                null,
                getLeadMessageSentSuccessBody(null),
                emptyList(),
                false
            )

            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()

            is ExceededDailyLimitOfSentEmailThrowable -> view?.showNumContactExceeded()

            is EmailNotSavedThrowable -> view?.showEmailNotSaved()

            is SpamErrorMessageThrowable -> view?.showSpamErrorMessage()

            is ContactNotAddedThrowable -> view?.showGenericError()

            else -> view?.showGenericError() //ErrorUnknown
        }
        // Runs after every branch, including the auto-login case that shows the success screen.
        contactFormTracker.trackAdErrorRepliedEmail()
    }

    // Tracks sign-up only when the login result carries a user id, and a favorite only when
    // favoriteInfo is present. It then asks the view to show the login step for the new user.
    private fun onNewUserLeadMessageSentSuccessfully(
        contactLoginViewModel: ContactLoginViewModel,
        hasSuggestedAds: Boolean,
    ) {
        contactLoginViewModel.userId?.let { trackSignUp(it) }
        trackSendContactOk(
            contactLoginViewModel.favoriteInfo != null,
            contactLoginViewModel.favoriteInfo?.favoritedCount
        )
        view?.hideLoading()
        view?.showLoginNewUserAfterLeadMessageSentSuccessfully(
            contactLoginViewModel.favoriteInfo?.favoriteId,
            contact.isPremiumAd,
            contact.isAdvancedAd,
            assignPageType(),
            hasSuggestedAds
        )
    }

    private fun onRegisteredUserLeadMessageSentSuccessfully(
        favoriteInfo: FavoriteInfoViewModel?,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // Tracking and hiding loading happen before the branch, so they run on every outcome; the
        // logged-in check is made inside this coroutine.
        launch {
            contactFormTracker.trackLeadMessageSent()
            trackSendContactOk(favoriteInfo != null, favoriteInfo?.favoritedCount)
            view?.hideLoading()

            val isUserLogged = isUserLoggedUseCase.userIsLogged()

            // `and` does not short-circuit, so the office-hours check runs even for users who are
            // not logged in. The call-now screen is skipped when the contact came from a
            // call-me-back after a phone call.
            if (isUserLogged and isOfficeOpeningTime() && contact.fromFeature != FromFeature.CALL_ME_BACK_AFTER_PHONE_CALL) {
                // The position joins CALL_NOW and the source page's tracking name with an
                // underscore. Only the copy passed to the view carries it; the stored contact
                // keeps its own track.
                val newTrack = contact.track.copy(
                    position = "${ContactTrackPosition.CALL_NOW}_${contact.track.fromPage.trackingName}"
                )
                // This branch passes duplicates and counters but no suggested-ads flag to the
                // view.
                view?.showCallNowAfterLeadMessageFeedback(
                    contactPresentationModel = contact.copy(track = newTrack),
                    favoriteId = favoriteInfo?.favoriteId,
                    interestedUsersCounter = favoriteInfo?.favoritedCount,
                    originPageType = assignPageType(),
                    duplicateAds = duplicateAds
                )
            } else if (isUserLogged) {
                // Logged in but outside office hours, or coming from a call-me-back: the plain
                // success screen.
                view?.showLeadMessageSentSuccessfully(
                    contact,
                    favoriteInfo?.favoriteId,
                    getLeadMessageSentSuccessBody(favoriteInfo?.favoriteId),
                    duplicateAds,
                    hasSuggestedAds
                )
            } else {
                // Not logged in: the view is asked to offer login or registration, along with the
                // favorite count.
                view?.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
                    contact,
                    favoriteInfo?.favoriteId,
                    favoriteInfo?.favoritedCount,
                    assignPageType(),
                    duplicateAds,
                    hasSuggestedAds
                )
            }
        }
    }

    // A non-null favorite id selects the body that mentions the added favorite. Null, as in the
    // auto-login failure path, selects the plain body.
    private fun getLeadMessageSentSuccessBody(isFavorite: String?): String =
        if (isFavorite != null) {
            stringProvider.getString(R.string.send_message_success_favorite_added_body)
        } else {
            stringProvider.getString(R.string.send_message_success_body)
        }

    private fun isOfficeOpeningTime(): Boolean {
        // Reads the current time in the Europe/Madrid zone and checks it against the default
        // office schedule from REDateUtils.
        val getCurrentTime = reDateUtils.getCurrentTime("Europe/Madrid")
        return reDateUtils.isWithinTimeAndDayRange(getCurrentTime, REDateUtils.DEFAULT_OFFICE_OPENING_TIME)
    }

    // Home, List and Map map to their page types; any other source page counts as DETAIL.
    private fun assignPageType() = when (contact.track.fromPage) {
        ContactPageType.Home -> PageType.HOMEPAGE
        ContactPageType.List -> PageType.LIST
        ContactPageType.Map -> PageType.MAP
        else -> PageType.DETAIL
    }

    // Records both the sign-up view and its success with the email method for a user created while
    // sending.
    private fun trackSignUp(userId: String) {
        contactFormTracker.trackSignUpViewed()
        contactFormTracker.trackSignUpSuccess(userId, "email")
    }

    // Fires the favorite event and the alert event only when they apply, then exactly one reply
    // event chosen by the contact type. The guided-tour flag falls back to false when the view or
    // its presentation model is missing.
    private fun trackSendContactOk(isFavoriteAdded: Boolean, favoritedCount: Int?) {
        if (isFavoriteAdded) {
            contactFormTracker.trackFavoriteAddedSuccess(contact.track, favoritedCount)
        }

        if (contact.createAlert) {
            contactFormTracker.trackAlertAdded(contact.track)
        }

        when (contact.type) {
            InformationType.COUNTER_OFFER -> contactFormTracker.trackRepliedCounterofferEmail(
                contact.track,
                contact.email
            )

            else -> contactFormTracker.trackAdRepliedEmail(
                contact.track,
                contact.email,
                contact.phoneNumber,
                view?.presentationModel?.hasOnlineGuidedTour ?: false
            )
        }
    }

    // Fetches the property detail again to get the agency client id before opening the microsite.
    // A missing property shows the generic error instead of navigating.
    override fun onClickAgencyLink() {
        launch {
            try {
                val propertyKeyDomainModel =
                    propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel)
                val request = PropertyRequestDomainModel.Standard(propertyKeyDomainModel)
                val propertyDetail = getSinglePropertyDetailUseCase.execute(request)
                agencyPropertiesNavigator.goToMicrosite(propertyDetail.clientId)
            } catch (throwable: ErrorPropertyNotFoundThrowable) {
                Timber.w(throwable, "Error showing view")
                view?.showGenericError()
            }
        }
    }

    // Sends the contact as a phone call without validation or loading UI. The user id is looked up
    // afresh with CALL_CONTACT rather than read from currentUserId, and the comments flag is
    // always false.
    override fun sendContactPhoneCall() {
        launch {
            val contactUserInfo =
                getContactUserDataUseCase.getContactUserInfo(InformationType.CALL_CONTACT)
            val userId =
                if (contactUserInfo is ContactUserLoggedInfoDomainModel) contactUserInfo.userId else ""

            val contactDomainModel = contactViewDomainMapper.map(contact, userId, false)
            // Any throwable from the request, the view callback or the tracker is logged and
            // dropped, so the user sees no error.
            runCatching {
                val favoriteInfoDomainModel =
                    sendContactPhoneCallUseCase.sendContactPhoneCall(contactDomainModel)
                // A null result means no favorite was added, so neither the view nor the tracker
                // is told anything.
                if (favoriteInfoDomainModel != null) {
                    view?.onContactPhoneCallSend(favoriteInfoDomainModel.favoriteId)
                    contactFormTracker.trackFavoriteAddedSuccess(
                        contact.track,
                        favoriteInfoDomainModel.favoritedCount
                    )
                }
            }.onFailure {
                Timber.e(it, "Silenced error")
            }
        }
    }
}
