/*
 * Runs an email and password sign-up screen. It checks the password on the device and shows only
 * the first rule that fails. When every rule passes, it calls the registration use case in a
 * coroutine and sends the Either result either to the success handler or to the error handler. The
 * error handler sorts failures into a few cases that the user sees and into tracking by type, and
 * every failure ends with a message on the view. On success, the handler saves the credentials for
 * auto-login, tracks the sign-up and moves the view to email validation. All UI work goes through
 * view?.apply, so those steps are skipped while no view is attached.
 */
package com.zalsafen.lantevex.account.view.presenter

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.fenlelia.lantevex.account.domain.model.throwable.AddUserThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.RegisterIdentifierExistsThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.RegisterUserUseCase
import com.fenlelia.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.SingleEntryTracker
import com.fenlelia.lantevex.account.ui.components.SPECIAL_CHARACTERS_REGEX
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.account.isInternetError
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.view.tracker.RegisterUserTracker
import com.zalsafen.lantevex.account.view.ui.singleentry.SingleEntryRegisterView
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import timber.log.Timber

class SingleEntryRegisterPresenter(
    private val registerUserUseCase: RegisterUserUseCase,
    private val registerUserTracker: RegisterUserTracker,
    private val saveLoginInSmartLock: SaveAutoLoginCredentialsUseCase,
    private val tracker: SingleEntryTracker,
    private val accountTracker: AccountTracker,
    private val logMessageTracker: LogMessageTracker,
    private val legalConditionsNavigator: LegalConditionsNavigator
) : BaseCoroutinesPresenter<SingleEntryRegisterView>() {

    fun onViewShown() {
        tracker.trackRegisterShown()
    }

    /**
     * Rules are checked in a fixed order, and only the first one that fails sets its flag: blank,
     * shorter than 8, no lowercase, no uppercase, no digit, no special character. For example,
     * "abcdefgh" passes the length and lowercase checks and stops at setMissingUppercase. A
     * whitespace-only password of any length reports the empty error, because isBlank is checked
     * first.
     */
    fun onCreateAccountPressed(email: String, password: String) {
        launch {
            view?.apply {
                when {
                    password.isBlank() -> setShowEmptyPasswordError(true)
                    password.length < 8 -> {
                        setShowPasswordTooShortError(true)
                    }

                    password.none { it.isLowerCase() } -> setMissingLowercase(true)
                    password.none { it.isUpperCase() } -> setMissingUppercase(true)
                    password.none { it.isDigit() } -> setMissingNumber(true)
                    !SPECIAL_CHARACTERS_REGEX.containsMatchIn(password) -> setMissingSpecialCharacters(true)
                    else -> {
                        // Error flags are cleared only in this branch, after every rule has
                        // passed.
                        onClearPasswordError()
                        // Loading is switched on before the suspending call, and onRegisterError
                        // switches it back off.
                        setLoading(true)
                        // The user name defaults to the part of the email before the "@"
                        val name = email.substringBefore("@")
                        val model = RegisterUserDomainModel(name, email, password)
                        // A Left carries the failure Throwable and a Right carries the logged-in
                        // user. The raw email and password are passed on so they can be saved for
                        // auto-login.
                        when (val result = registerUserUseCase.registerUser(model)) {
                            is Either.Left -> onRegisterError(result.value)
                            is Either.Right -> onRegistered(result.value, email, password)
                        }
                    }
                }
            }
        }
    }

    /**
     * The when branches are tried in order, so a network failure is reported as an internet error
     * even if it also matches a later type. Because apply is inline, each return leaves
     * onRegisterError itself, which skips the unknown-exception logging and the generic tracking
     * below.
     */
    private fun onRegisterError(throwable: Throwable) {
        view?.apply {
            setLoading(false)
            when {
                throwable.isInternetError() -> {
                    showInternetError()
                    registerUserTracker.trackInternetError()
                    return
                }

                throwable is AddUserThrowable -> {
                    logMessageTracker.trackDebugMessage("Error in Register Pressed -> AddUserThrowable (SingleEntryRegisterPresenter): ${throwable.message}, cause: ${throwable.cause}")
                    Timber.d(throwable.messageErrorFC)
                    registerUserTracker.trackUserSignedUpServerError()
                    showGenericError()
                    return
                }

                throwable is RegisterIdentifierExistsThrowable -> {
                    registerUserTracker.trackUserSignedUpExistingEmailError()
                    showErrorIdentifierExists()
                    return
                }
            }

            // This is reached only by failures that are not internet, AddUserThrowable or
            // RegisterIdentifierExistsThrowable, and each one is logged with the SignUp location
            // before it is tracked by type.
            logUnknownException(throwable, UnknownException.Where.SignUp)

            // Each known HTTP-style failure is tracked with the email provider value and the
            // SignedUp event type. Any other failure falls to a debug message plus a server-error
            // sign-up event.
            when (throwable) {
                is BadGatewayErrorThrowable -> accountTracker.trackBadGatewayErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                is InternalServerErrorThrowable -> accountTracker.trackInternalServerErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                is MethodNotAllowedErrorThrowable -> accountTracker.trackMethodNotAllowedErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                is NotFoundErrorThrowable -> accountTracker.trackNotFoundErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                is ConflictErrorThrowable -> accountTracker.trackConflictErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                is UnauthorizedErrorThrowable -> accountTracker.trackUnauthorizedErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                is UnknownErrorThrowable -> accountTracker.trackUnknownErrorThrowable(
                    EventUser.SignedUp.Provider.Email.trackingValue,
                    EventType.SignedUp
                )

                else -> {
                    logMessageTracker.trackDebugMessage("Error in Register Pressed (SingleEntryRegisterPresenter): ${throwable.message}, cause: ${throwable.cause}")
                    registerUserTracker.trackUserSignedUpServerError()
                }
            }
            // The generic error is shown for every failure that gets this far, whatever branch
            // tracked it.
            showGenericError()
        }
    }

    /**
     * This runs in its own coroutine, and the steps run one after another. Saving the credentials
     * is awaited before the sign-up is tracked, and that save catches its own errors, so a failed
     * save still lets tracking and the email validation screen go ahead.
     */
    private fun onRegistered(user: UserLogged, email: String, password: String) {
        launch {
            view?.apply {
                saveCredentialsInSmartLock(email, password)
                registerUserTracker.trackUserSignedUp(user.userId, user.userName)
                hideKeyboard()
                showEmailValidation()
            }
        }
    }

    /**
     * Any Throwable from the save is caught and only logged, so the caller never sees a failure.
     * The result is written only to the debug log.
     */
    private suspend fun saveCredentialsInSmartLock(email: String, password: String) {
        try {
            val smartLockResult = saveLoginInSmartLock.execute(email, password)
            Timber.d("Save in SmartLock result: $smartLockResult")
        } catch (error: Throwable) {
            Timber.e(error, "Unexpected error when saving to SmartLock")
        }
    }

    fun onPrivacyPolicyClicked() {
        legalConditionsNavigator.openPrivacyTerms()
    }

    fun onLegalNoticeClicked() {
        legalConditionsNavigator.openLegalConditions()
    }
}
