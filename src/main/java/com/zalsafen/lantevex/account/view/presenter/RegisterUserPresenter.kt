/*
 * Drives sign-up: the form is validated locally, and the legal conditions must be accepted before
 * the chain runs. The chain maps the form to a domain user, registers it through a suspending use
 * case bridged by rxSingle, then tries to store the email and password with SmartLock before
 * passing the logged user on. On success the sign-up is tracked and the user is broadcast on
 * RxBus. Failures go to handleError, which picks a view message and a tracker event by error kind
 * and then shows the register button again.
 */
package com.zalsafen.lantevex.account.view.presenter

import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.data.datasource.throwable.AddUserThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.RegisterIdentifierExistsThrowable
import com.fenlelia.lantevex.account.domain.usecase.RegisterUserUseCase
import com.fenlelia.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.view.model.FormTextViewModel
import com.zalsafen.lantevex.account.view.model.RegisterUserViewModel
import com.zalsafen.lantevex.account.view.model.mapper.RegisterUserViewDomainMapper
import com.zalsafen.lantevex.account.view.tracker.RegisterUserTracker
import com.zalsafen.lantevex.account.view.ui.RegisterUserView
import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.rxBus.RxBus
import com.fenlelia.lantevex.user.domain.UserLogged

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

import timber.log.Timber

class RegisterUserPresenter(
        private val registerUserUseCase: RegisterUserUseCase,
        private val registerUserViewDomainMapper: RegisterUserViewDomainMapper,
        private val registerUserTracker: RegisterUserTracker,
        private val saveLoginInSmartLock: SaveAutoLoginCredentialsUseCase
) : BaseRxPresenter<RegisterUserView>() {

    fun onViewShown() {
        registerUserTracker.trackSignupShowed()
    }

    fun onRegisterUser(registerUserViewModel: RegisterUserViewModel) {
        // validateTextInputs is on the left of &&, so it always runs and field errors are set even
        // when the legal box is unchecked. If both checks fail, only the field errors are shown by
        // the branches below.
        if (validateTextInputs(registerUserViewModel) && registerUserViewModel.legalConditionAccepted) {
            view?.showRegisterProgress()
            // fromCallable defers the mapping until the chain runs, so a mapper exception becomes
            // a Single error handled by handleError instead of being thrown here.
            val registerUseCaseSingle = Single.fromCallable { registerUserViewDomainMapper.map(registerUserViewModel) }
                    .flatMap { user -> rxSingle { registerUserUseCase.registerUser(user).fold({ throw it }, { it }) } }
                    .flatMap { userLogged ->
                        saveCredentialsInSmartLock(
                                userLogged,
                                registerUserViewModel.mail.value,
                                registerUserViewModel.password.value
                        )
                    }

            execute(
                    registerUseCaseSingle,
                    { userLogged ->
                        registerUserTracker.trackUserSignedUp(userLogged.userId, userLogged.userName)
                        // The user is broadcast on RxBus for other listeners; no view method is
                        // called on this path.
                        RxBus.getInstance().send(userLogged)
                    },
                    ::handleError
            )
        } else if (registerUserViewModel.isValid().not()) {
            view?.showErrors(registerUserViewModel)
        } else if (registerUserViewModel.legalConditionAccepted.not()) {
            view?.showErrorValidateLegalConditions()
        }
    }

    // A SmartLock failure is only logged; the registered user is always passed on
    private fun saveCredentialsInSmartLock(userLogged: UserLogged, email: String, password: String): Single<UserLogged> {
        // The save outcome is wrapped in a Result so that both success and failure are logged by
        // doOnSuccess, and the final map swaps it for the registered user.
        return rxSingle { saveLoginInSmartLock.execute(email, password) }
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
                .doOnSuccess { Timber.d("Save in SmartLock result: $it") }
                .doOnError { Timber.e(it, "Unexpected error when saving to SmartLock") }
                .map { userLogged }
    }

    /**
     * Internet errors are checked before the server-specific throwable types. AddUserThrowable and
     * unknown errors both map to the same server-error event and generic message.
     */
    private fun handleError(throwable: Throwable) {
        when {
            throwable.isInternetError() -> {
                view?.showInternetError()
                registerUserTracker.trackInternetError()
            }
            throwable is AddUserThrowable -> {
                Timber.d(throwable.messageErrorFC)
                registerUserTracker.trackUserSignedUpServerError()
                view?.showGenericError()
            }
            throwable is RegisterIdentifierExistsThrowable -> {
                registerUserTracker.trackUserSignedUpExistingEmailError()
                view?.showErrorIdentifierExists()
            }
            else -> {
                logUnknownException(throwable, UnknownException.Where.SignUp)
                registerUserTracker.trackUserSignedUpServerError()
                view?.showGenericError()
            }
        }
        // Runs after every branch, so the button comes back whatever the kind of error.
        view?.showRegisterButton()
    }

    /**
     * The name is checked after trimming, so a name of only spaces counts as empty. Mail and
     * password follow the same rules as login; for example, a six-character password gets
     * MinLength.
     */
    private fun validateTextInputs(registerUserViewModel: RegisterUserViewModel): Boolean {

        if (registerUserViewModel.name.value.trim().isEmpty()) {
            registerUserViewModel.name.error = FormTextViewModel.Error.Mandatory
        }

        when {
            registerUserViewModel.mail.value.isEmpty() -> registerUserViewModel.mail.error = FormTextViewModel.Error.Mandatory
            registerUserViewModel.mail.value.matches(ConstantsContact.REGEX_MAIL.toRegex()).not() -> registerUserViewModel.mail.error = FormTextViewModel.Error.WrongFormat
        }

        when {
            registerUserViewModel.password.value.isEmpty() -> registerUserViewModel.password.error = FormTextViewModel.Error.Mandatory
            registerUserViewModel.password.value.length < 7 -> registerUserViewModel.password.error = FormTextViewModel.Error.MinLength
        }

        return registerUserViewModel.isValid()
    }

    fun onSocialLoggedIn() {
        view?.goBack()
    }
}
