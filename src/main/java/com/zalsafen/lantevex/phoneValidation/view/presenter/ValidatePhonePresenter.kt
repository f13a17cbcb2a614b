/*
 * Drives a phone-validation flow in steps: load the logged user's phone, save a new or changed
 * number, request an SMS code, then submit that code. Each user action launches a coroutine from
 * the base presenter that calls one use case, shows the view's progress bar around the call, and
 * turns failures into view errors. Two fields carry state between steps: the number known to be
 * stored, used to skip an unneeded save, and the number shown in the step descriptions and the
 * resend message.
 */
package com.zalsafen.lantevex.phoneValidation.view.presenter

import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserNoPhoneThrowable
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserPhoneAlreadyExitsThrowable
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserPhoneAssociatedHasPropertyThrowable
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserPhoneFraudulentThrowable
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserPhoneIncorrectFormatThrowable
import com.zalsafen.lantevex.phoneValidation.domain.RequestPhoneValidationCodeUseCase
import com.zalsafen.lantevex.phoneValidation.domain.ValidateFormatPhoneUseCase
import com.zalsafen.lantevex.phoneValidation.domain.ValidatePhoneValidationCodeUseCase
import com.zalsafen.lantevex.phoneValidation.view.ValidatePhoneView
import com.zalsafen.lantevex.phoneValidation.view.tracker.ValidatePhoneTracker
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.SaveUserPhoneUseCase
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * The view inherited from the base class is nullable, so every handler reads it with ?. or returns
 * early. Calls made while no view is attached are dropped.
 */
class ValidatePhonePresenter(private val getUserLoggedUseCase: GetUserLoggedUseCase,
                             private val saveUserPhoneUseCase: SaveUserPhoneUseCase,
                             private val requestPhoneValidationCodeUseCase: RequestPhoneValidationCodeUseCase,
                             private val validatePhoneValidationCodeUseCase: ValidatePhoneValidationCodeUseCase,
                             private val validateFormatPhoneUseCase: ValidateFormatPhoneUseCase,
                             private val phoneNumberUtil: PhoneNumberUtil,
                             private val validatePhoneTracker: ValidatePhoneTracker) : BaseCoroutinesPresenter<ValidatePhoneView>() {

    /**
     * Stored number used as the base in isSamePhone. It is set from the loaded user and again
     * after each successful save.
     */
    private var userPhone: String = ""
    /**
     * Number shown to the user. It is set before the save completes, so after a failed save it
     * holds the rejected number while userPhone keeps the previous one.
     */
    private var phoneNumber: String = ""

    fun onViewShown() {
        launch {
            validatePhoneTracker.trackValidatePhoneViewed()

            // Only UserLogged.WithPhone carries a phone. Any other variant asks the view for one
            // and leaves both fields unchanged.
            when (val userLogged = getUserLoggedUseCase.getUserLogged()) {
                is UserLogged.WithPhone -> {
                    userPhone = userLogged.phone
                    phoneNumber = userLogged.phone

                    view?.fillPhone(phoneNumber)
                }
                else -> {
                    view?.requestPhone()
                }
            }
        }
    }

    fun onAddPhoneClick(phoneNumber: String) {
        // The coroutine below uses this captured reference rather than re-reading the view
        // property.
        val view = view ?: return

        // Checks run in order: empty, bad format, then same as the stored number. Only a new,
        // well-formatted number reaches the save call.
        if (phoneNumber.isEmpty())
            view.showEmptyPhoneError()
        else if (validateFormatPhoneUseCase.validateFormatPhone(phoneNumber).not())
            view.showFormatPhoneError()
        else if (isSamePhone(phoneNumber))
            view.goNextStep()
        else {
            this.phoneNumber = phoneNumber

            view.showProgressBar()

            launch {
                try {
                    saveUserPhoneUseCase.savePhone(phoneNumber)

                    view.goNextStep()
                    view.hideProgressBar()

                    // Runs only if savePhone returns without throwing, so a failed save keeps the
                    // old number as the comparison base.
                    userPhone = phoneNumber
                }
                catch (throwable: Throwable) {
                    saveUserPhoneError(throwable)
                }
            }
        }
    }

    private fun isSamePhone(phoneNumber: String): Boolean {
        // Only NSN_MATCH counts as the same phone. Every other MatchType leads to a save.
        return phoneNumberUtil.isNumberMatch(phoneNumber, userPhone) == PhoneNumberUtil.MatchType.NSN_MATCH
    }

    private fun saveUserPhoneError(throwable: Throwable) {
        val view = view ?: return

        view.hideProgressBar()

        // Each known phone throwable maps to its own message, except the fraudulent case, which
        // shares the generic error with any unlisted throwable.
        when (throwable) {
            is UserNoPhoneThrowable ->
                view.showEmptyPhoneError()
            is UserPhoneIncorrectFormatThrowable ->
                view.showFormatPhoneError()
            is UserPhoneAlreadyExitsThrowable ->
                view.showPhoneAlreadyExistsError()
            is UserPhoneFraudulentThrowable ->
                view.showPhoneGenericError()
            is UserPhoneAssociatedHasPropertyThrowable ->
                view.showPhoneHasPropertiesAssociated()
            is ApiError.ErrorNetworkConnectionThrowable ->
                view.showInternetError()
            else ->
                view.showPhoneGenericError()
        }
    }

    fun onUpdatePhone() {
        this.view?.setActiveStepAsUncompleted()
    }

    fun onRequestPhoneValidationClick() {
        launch {
            view?.showProgressBar()

            // Only UserNoPhoneThrowable is mapped to the request error here. The progress bar is
            // hidden on success or on that error.
            try {
                requestPhoneValidationCodeUseCase.requestValidationCode()

                // The first request marks its step completed. The resend handler below instead
                // shows an info message with phoneNumber.
                view?.activeRequestPhoneValidationAsCompleted()
                view?.hideProgressBar()
            } catch (throwable: UserNoPhoneThrowable) {
                requestPhoneValidationCodeError()
            }
        }
    }

    fun onRequestPhoneValidationAgainClick() {
        launch {
            view?.showProgressBar()

            try {
                requestPhoneValidationCodeUseCase.requestValidationCode()

                view?.showMessageInfoRequestPhoneValidationCodeAgain(phoneNumber)
                view?.hideProgressBar()
            } catch (throwable: UserNoPhoneThrowable) {
                requestPhoneValidationCodeError()
            }
        }
    }

    /**
     * Shared by both request handlers, so the first request and the resend show the same error.
     */
    fun requestPhoneValidationCodeError() {
        view?.hideProgressBar()
        view?.showRequestPhoneValidationError()
    }

    fun onValidatePhoneClick(code: String) {
        launch {
            view?.showProgressBar()

            try {
                validatePhoneValidationCodeUseCase.validatePhoneValidationCode(code)

                // Tracking runs only after the code validates without throwing.
                validatePhoneTracker.trackValidatePhoneValidated()

                view?.onPhoneValidated()
                view?.hideProgressBar()

            } catch (throwable: UserNoPhoneThrowable) {
                validatePhoneValidationError()
            }
        }
    }

    private fun validatePhoneValidationError() {
        view?.hideProgressBar()
        view?.showValidateCodeError()
    }

    fun onViewRequestValidationPhoneShown() {
        view?.renderDescriptionRequestPhone(phoneNumber)
    }

    fun onViewValidatePhoneShown() {
        view?.renderDescriptionValidatePhone(phoneNumber)
    }

    /**
     * This only fills the field. Validation runs through onValidatePhoneClick.
     */
    fun onSmsReceived(code: String) {
        view?.fillValidatePhoneCode(code)
    }

    fun onRequestValidationCodePressed() {
        view?.startSmsRetriever()
    }

    /**
     * Only tracks the cancellation. The view and both fields are left untouched.
     */
    fun onPhoneValidationCancelled() {
        validatePhoneTracker.trackValidatePhoneCancelled()
    }
}
