/*
 * Drives an instant contact form for one property. When the view is shown, it loads the user's
 * contact data and the property detail, tracks that the form was displayed, stores the prefilled
 * comments in the inherited contact model and hands a presentation model to the view. On the
 * contact button it validates the input, copies the fields into the contact model and sends the
 * message in a coroutine, then shows success or a mapped error and tracks the outcome. The
 * inherited contact and view, plus currentUserId, are shared state: onViewShown sets the comment
 * baseline and user id that a later send reads. Phone-call sending is separate and only logs its
 * errors.
 */
package com.zalsafen.lantevex.contact.ui.presenter

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.fenlelia.lantevex.contactform.presentation.model.mapper.ContactFormPresentationMapper
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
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
import com.zalsafen.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.contact.view.ui.ContactFormView
import com.zalsafen.lantevex.navigation.contact.ContactFormNavigator
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

import timber.log.Timber

class ContactFormInstantPresenter(
    private val sendContactUseCase: SendContactMessageUseCase,
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val validateContactFormUseCase: ValidateContactFormUseCase,
    private val contactFormTracker: ContactFormTracker,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val contactUserInfoDomainViewMapper: ContactUserInfoDomainViewMapper,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val contactFormInstantNavigator: ContactFormNavigator,
    private val contactFormPresentationMapper: ContactFormPresentationMapper,
    private val stringProvider: StringProvider,
    contactFormRouter: ContactFormRouter
) : ContactFormPresenter(contactFormTracker, contactFormRouter) {

    /**
     * Set only when the loaded user info is a logged-in model, so it stays empty for guests.
     * Message sending passes it to the mapper; the phone-call path passes an empty id instead.
     */
    private var currentUserId: String = ""

    override fun onClickContactButton(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        legalConditions: Boolean,
        createAlert: Boolean,
        ogtCheckbox: Boolean
    ) {
        // Loading is shown before validation, and each path hides it: validation failure hides it
        // at once, and a send hides it in the success or error handler.
        view?.showLoading()
        try {
            validateContactFormUseCase.validate(email, phone, comments, legalConditions)

            // Computed before initializeContactViewModel overwrites contact.comments, because
            // comparing afterwards would always give false. Example: prefilled "Hello" sent
            // unchanged gives false; sending "Hello, call me" gives true.
            val hasCommentsChanged = contact.comments != comments
            initializeContactViewModel(userName, email, phone, comments, createAlert, ogtCheckbox)
            // Launches a coroutine and returns immediately; the result reaches the view later
            // through onContactMessageSent or onContactMessageSendingError.
            sendContactMessage(hasCommentsChanged)
        } catch (validationException: ContactFormValidationException) {
            handleValidationException(validationException)
        }
    }

    private fun handleValidationException(validationException: ContactFormValidationException) {
        view?.hideLoading()
        viewShowValidationError(validationException)
    }

    private fun viewShowValidationError(exception: ContactFormValidationException) {
        // No else branch, so a validation subclass not listed shows no field error, although
        // loading has already been hidden.
        when (exception) {
            is EmailEmptyException -> view?.showErrorEmailEmpty()
            is EmailFormatException -> view?.showErrorEmailFormat()
            is PhoneFormatException -> view?.showErrorPhoneFormat()
            is CommentsEmptyException -> view?.showErrorCommentsEmpty()
            is LegalConditionsException -> view?.showErrorLegalConditions()
        }
    }

    override fun onViewShown(contact: ContactPresentationModel, fromDetail: Boolean) {
        // Steps run in order: map the key, load user info, fetch the property detail, map. There
        // is no try here, so a failure in either use case is not handled by this method.
        launch {
            val propertyKey = propertyKeyViewDomainMapper.map(contact.track.propertyKeyPresentationModel)
            val contactUserInfoDomainModel = getContactUserDataUseCase.getContactUserInfo(contact.type)
            contactUserInfoDomainModel.let {
                // Only logged-in users supply an id; guest info leaves currentUserId as it was.
                if (it is ContactUserLoggedInfoDomainModel) currentUserId = it.userId
            }
            val propertyDetail = getSinglePropertyDetailUseCase.execute(PropertyRequestDomainModel.Standard(propertyKey))
            val contactUserInfoDomainView = contactUserInfoDomainViewMapper.map(contactUserInfoDomainModel, contact.type, propertyDetail)
            contactFormTracker.trackContactFormShowed(contact.track.fromPage.trackingName, contactUserInfoDomainView.formStatus)
            // Keeps the incoming contact but takes comments from the loaded user info; this
            // becomes the baseline that onClickContactButton compares against.
            this@ContactFormInstantPresenter.contact = contact.copy(comments = contactUserInfoDomainView.comments)
            // The previous-contacts flag is true only for guest info that has earlier contacts. A
            // property without a phone gives an empty phone string.
            view?.setPresentationModel(
                contactFormPresentationMapper.map(
                    contactUserInfoDomainView.name,
                    contactUserInfoDomainView.email.text,
                    contactUserInfoDomainView.phone,
                    contactUserInfoDomainView.comments,
                    contactUserInfoDomainModel is ContactUserLoggedInfoDomainModel,
                    contactUserInfoDomainModel is ContactUserGuestInfoDomainModel && contactUserInfoDomainModel.hasPreviousContacts,
                    propertyDetail.hasOnlineGuidedTour,
                    propertyDetail.mediaList.getFirstImageUrlOrEmpty(MediaSize.EXTRA_SMALL),
                    propertyDetail.agencyName,
                    propertyDetail.agencyReference,
                    propertyDetail.touristOfficeCode,
                    propertyDetail.phone?.number ?: "",
                    propertyDetail.hasQualitySeal,
                    propertyDetail.isMicrositeEnabled,
                    propertyDetail.products.isPack4(),
                    propertyDetail.products.isAdvanced(),
                    propertyDetail.isAndalucia,
                    fromDetail
                )
            )
        }
    }

    /**
     * Delegates straight to the navigator; no presenter state is read or changed.
     */
    override fun onClickAgencyLink() {
        contactFormInstantNavigator.goToMicrosite()
    }

    private fun initializeContactViewModel(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        createAlertChecked: Boolean,
        ogtCheckboxChecked: Boolean
    ) {
        // Replaces the whole contact with the submitted values, keeping its type and track for
        // mapping and tracking.
        contact = contact.copy(
            userName = userName,
            phone = phone,
            email = email,
            comments = comments,
            createAlert = createAlertChecked,
            ogtContent = view?.presentationModel?.hasOnlineGuidedTour?.takeIf { it }?.let {
                ContactPresentationModel.OgtContent(ogtCheckboxChecked)
            }
        )
    }

    private fun sendContactMessage(hasCommentsChanged: Boolean) {
        launch {
            try {
                // Mapping sits inside the try, so a mapping failure also goes to the error handler
                // rather than escaping the coroutine.
                val contactParametersDomain = contactViewDomainMapper.map(contact, currentUserId, hasCommentsChanged)
                sendContactUseCase.sendContactMessage(contactParametersDomain)
                onContactMessageSent()
            } catch (t: Throwable) {
                onContactMessageSendingError(t)
            }
        }
    }

    private fun onContactMessageSendingError(throwable: Throwable) {
        view?.hideLoading()
        // Each known failure gets its own message; ContactNotAddedThrowable and any unrecognised
        // throwable both fall back to the generic error.
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is ExceededDailyLimitOfSentEmailThrowable -> view?.showNumContactExceeded()
            is EmailNotSavedThrowable -> view?.showEmailNotSaved()
            is SpamErrorMessageThrowable -> view?.showSpamErrorMessage()
            is ContactNotAddedThrowable -> view?.showGenericError()
            else -> view?.showGenericError()
        }
        // Error tracking runs for every failure type, after the view has been updated.
        contactFormTracker.trackAdErrorRepliedEmail()
    }

    private fun onContactMessageSent() {
        // Success is tracked before the loading indicator is hidden and the confirmation shown.
        trackSendContactOk()
        view?.hideLoading()
        // The instant form always passes no OGT banner, no contacted-property images and the
        // non-generic success text, with the advertiser-response string as the link message.
        view?.showLeadMessageSentSuccessfully(
            contact = contact,
            showOGTBanner = null,
            advertiserLinkMessage = stringProvider.getString(R.string.advertiser_response),
            contactedPropertiesItemImages = emptyList(),
            showGenericSuccessMessage = false
        )
    }

    private fun trackSendContactOk() {
        // Alert creation is tracked in addition to, not instead of, the reply event below.
        if (contact.createAlert) {
            contactFormTracker.trackAlertAdded(contact.track)
        }

        // Counter-offers report only track and email; every other type also reports the phone
        // number and the guided-tour flag, which counts as false when the view or its model is
        // null.
        when (contact.type) {
            InformationType.COUNTER_OFFER -> {
                contactFormTracker.trackRepliedCounterofferEmail(
                    contact.track,
                    contact.email
                )
            }
            else -> {
                contactFormTracker.trackAdRepliedEmail(
                    contact.track,
                    contact.email,
                    contact.phoneNumber,
                    view?.presentationModel?.hasOnlineGuidedTour ?: false
                )
            }
        }
    }

    override fun sendContactPhoneCall() {
        launch {
            // Always maps with an empty user id and hasCommentsChanged false. Mapping runs before
            // the try, so only failures of the use-case call are logged and silenced.
            val contactParametersDomain = contactViewDomainMapper.map(contact, "", false)

            try {
                sendContactPhoneCallUseCase.sendContactPhoneCall(contactParametersDomain)
            } catch (t: Throwable) {
                Timber.e(t, "Silenced error")
            }
        }
    }
}
