/*
 * Drives a contact form for a property listing: it loads the user's contact data and the property
 * detail together, validates and sends the message, and maps each outcome to view updates and
 * tracking. `onViewShown` must run first, because it sets the `lateinit` `contact` that every
 * other entry point reads, and it may set `currentUserId`. `onClickContactButton` validates the
 * input, merges the typed values into `contact`, then sends; the reply is routed to either the
 * new-user or the existing-user success path. Failures go to one error handler that also tracks
 * the failure.
 */
package com.zalsafen.lantevex.contact.view.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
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
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import com.zalsafen.lantevex.contact.view.model.ContactFormViewModel
import com.zalsafen.lantevex.contact.view.model.ContactLoginType
import com.zalsafen.lantevex.contact.view.model.ContactLoginViewModel
import com.zalsafen.lantevex.contact.view.model.ContactViewModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactLoginDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.contact.view.ui.ContactFormView
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class ContactFormInstalledPresenter(
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val validateContactFormUseCase: ValidateContactFormUseCase,
    private val contactFormTracker: ContactFormTracker,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val contactUserInfoDomainViewMapper: ContactUserInfoDomainViewMapper,
    private val contactLoginDomainViewMapper: ContactLoginDomainViewMapper,
    private val agencyPropertiesNavigator: AgencyPropertiesNavigator,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseRxPresenter<ContactFormView>(), ContactFormPresenter {

    /**
     * Set by `onViewShown`. Reading it before that throws `UninitializedPropertyAccessException`,
     * so this applies to the contact button and the agency link alike.
     */
    private lateinit var contact: ContactViewModel
    /**
     * Stays empty unless the user-info call returns the logged-in model; the send mapper receives
     * whatever value it holds at send time.
     */
    private var currentUserId: String = ""

    override fun onClickContactButton(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        legalConditionsAccepted: Boolean,
        createAlert: Boolean
    ) {
        // The loading indicator is hidden on every exit: validation error, send success, or send
        // error.
        this.view?.showLoading()
        try {
            validateContactFormUseCase.validate(email, phone, comments, legalConditionsAccepted)

            // Must be computed before `refreshViewModel` overwrites `contact.comments`. For
            // example, a stored "Hi" with a typed "Hello" gives true, but after the refresh both
            // would read "Hello".
            val commentsChanged = this.contact.comments != comments
            refreshViewModel(userName, email, phone, comments, createAlert)
            sendContactMessage(commentsChanged)
        } catch (contactFormValidationException: ContactFormValidationException) {
            handleValidationException(contactFormValidationException)
        }
    }

    private fun handleValidationException(contactFormValidationException: ContactFormValidationException) {
        view?.hideLoading()
        viewShowValidationError(contactFormValidationException)
    }

    private fun viewShowValidationError(contactFormValidationException: ContactFormValidationException) {
        // Has no `else` branch, so any other validation subclass only hides the loading indicator
        // and shows no message.
        when (contactFormValidationException) {
            is EmailEmptyException -> view?.showErrorEmailEmpty()
            is EmailFormatException -> view?.showErrorEmailFormat()
            is PhoneFormatException -> view?.showErrorPhoneFormat()
            is CommentsEmptyException -> view?.showErrorCommentsEmpty()
            is LegalConditionsException -> view?.showErrorLegalConditions()
        }
    }

    override fun onViewShown(contact: ContactViewModel) {
        this.contact = contact
        val propertyKey = propertyKeyViewDomainMapper.map(contact.track.propertyKeyViewModel)

        // The user info and the property detail are fetched together. `zipWith` emits only when
        // both succeed, and the mapper combines them with the contact type.
        val single = getContactUserDataUseCase.getContactUserInfo(contact.type)
            .doOnSuccess {
                // Only the logged-in variant carries a user id; any other variant leaves
                // `currentUserId` unchanged.
                when (it) {
                    is ContactUserLoggedInfoDomainModel -> {
                        currentUserId = it.userId
                    }
                }
            }
            .zipWith(getSinglePropertyDetailUseCase.execute(PropertyRequestDomainModel.Standard(propertyKey)))
            { contactUserInfo, propertyDetailDomainModel ->
                contactUserInfoDomainViewMapper.map(contactUserInfo, contact.type, propertyDetailDomainModel)
            }
            .map {
                // Takes the comments chosen by the mapper into the stored contact, so
                // `onClickContactButton` later compares the typed text against them. The `contact`
                // here is the method parameter, not the field.
                this.contact = contact.copy(comments = it.comments)
                val ogtContent = contact.ogtContent
                // The guided-tour section appears only when the incoming contact has OGT content,
                // and its checkbox state is carried over unchanged.
                val ogtViewModel = ogtContent?.let { ogtContent ->
                    ContactFormViewModel.OnlineGuidedTour(ogtContent.checkboxChecked)
                }
                return@map it.copy(onlineGuidedTour = ogtViewModel)
            }

        execute(single, {
            view?.setViewModel(it)
        })
    }

    private fun refreshViewModel(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        createAlert: Boolean
    ) {
        // The OGT state is read back from the view's current model. If the view is gone or shows
        // no tour, `ogtContent` is cleared to null.
        var ogtViewModel: ContactViewModel.OgtContent? = null
        view?.getViewModel()?.onlineGuidedTour?.let {
            ogtViewModel = ContactViewModel.OgtContent(it.checkboxChecked)
        }
        this.contact = contact.copy(
            fullName = userName,
            phone = phone,
            email = email,
            comments = comments,
            createAlert = createAlert,
            ogtContent = ogtViewModel
        )
    }

    private fun sendContactMessage(commentsChanged: Boolean) {
        // The send uses the refreshed contact, the current user id (possibly empty) and the
        // comments-changed flag, and the result is mapped into a login view model.
        val single = sendContactMessageWithLoginUseCase.sendContactMessageWithLoginRx(
            contactViewDomainMapper.map(
                this.contact,
                currentUserId,
                commentsChanged
            )
        )
            .map {
                contactLoginDomainViewMapper.map(it)
            }

        execute(single, ::onContactLoginMessageSent, ::onContactMessageSendingError)
    }

    internal fun onContactLoginMessageSent(contactLoginViewModel: ContactLoginViewModel) {
        // Only `NEW_USER` takes the no-user path; every other contact type is treated as an
        // existing user.
        when (contactLoginViewModel.contactType) {
            ContactLoginType.NEW_USER -> onContactMessageNoUserSent(contactLoginViewModel.userId)
            else -> onContactMessageUserSent()
        }
    }

    internal fun onContactMessageSendingError(throwable: Throwable) {
        view?.hideLoading()
        when (throwable) {
            is AutoLoginFailThrowable, -> view?.contactMessageUserSent()
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is ExceededDailyLimitOfSentEmailThrowable -> view?.showNumContactExceeded()
            is EmailNotSavedThrowable -> view?.showEmailNotSaved()
            is SpamErrorMessageThrowable -> view?.showSpamErrorMessage()
            is ContactNotAddedThrowable -> view?.showGenericError()
            else -> view?.showGenericError()
        }

        // Runs for every error type, after the view has been updated.
        contactFormTracker.trackAdErrorRepliedEmail()
    }

    private fun onContactMessageNoUserSent(userId: String?) {
        // Sign-up tracking needs a user id, so a null id skips it while the send is still tracked
        // as successful.
        userId?.let {
            trackSignUp(it)
        }
        trackSendContactOk()

        view?.hideLoading()
        view?.contactMessageNoUserSent()
    }

    private fun onContactMessageUserSent() {
        trackSendContactOk()

        view?.hideLoading()
        view?.contactMessageUserSent()
    }

    private fun trackSignUp(userId: String) {
        contactFormTracker.trackSignUpViewed()
        contactFormTracker.trackSignUpSuccess(userId)
    }

    private fun trackSendContactOk() {
        // An alert is tracked only when the submitted form asked for one.
        if (contact.createAlert) {
            contactFormTracker.trackAlertAdded()
        }
        // Counter-offers use their own tracking event. All other types record an ad reply together
        // with the view's guided-tour checkbox, which counts as false when the view or the tour is
        // absent.
        when (contact.type) {
            InformationType.COUNTER_OFFER -> contactFormTracker.trackRepliedCounterofferEmail(
                contact.track,
                contact.email
            )
            else -> contactFormTracker.trackAdRepliedEmail(
                contact.track,
                contact.email,
                this.view?.getViewModel()?.onlineGuidedTour?.checkboxChecked ?: false
            )
        }
    }

    override fun onClickAgencyLink() {
        // The property detail is fetched again rather than reused from `onViewShown`, and the
        // navigator receives its `clientId`. No error callback is passed here.
        val propertyKey = propertyKeyViewDomainMapper.map(contact.track.propertyKeyViewModel)
        getSinglePropertyDetailUseCase.execute(
            PropertyRequestDomainModel.Standard(propertyKey)
        ).execute { agencyPropertiesNavigator.goToMicrosite(it.clientId) }
    }
}
