/*
 * Drives the email login form. The input is checked locally first, and only when it is valid is
 * the login service called inside an Rx single handed to execute, with the view in a loading state
 * meanwhile. Success and each kind of failure are reported both to the view and to the login
 * tracker, each time with the email provider. Failures go through the overridden showError, which
 * sorts them into internet, bad-credential and unknown cases.
 */
package com.zalsafen.lantevex.account.view.presenter

import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.LoginFailThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MissingPasswordThrowable
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.view.model.FormTextViewModel
import com.zalsafen.lantevex.account.view.model.LoginUserViewModel
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.zalsafen.lantevex.account.view.ui.LoginView
import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider
import kotlinx.coroutines.rx3.rxSingle

class LoginPresenter(private val loginServiceApplication: LoginServiceApplication, private val accountTracker: LoginTracker) : BaseRxPresenter<LoginView>() {

    fun onViewShown() {
        accountTracker.trackLoginShowed()
    }

    fun login(loginUserViewModel: LoginUserViewModel) {
        if (validateTextInputs(loginUserViewModel)) {
            view?.setLoading(true)
            execute(
                    rxSingle {
                        loginServiceApplication.doLogin(loginUserViewModel.mail.value, loginUserViewModel.password.value)
                            .fold({ throw it }, { it })
                    },
                    { userModel ->
                        view?.setLoading(false)
                        view?.showLoginOK()
                        accountTracker.trackUserSignedIn(userModel.userId, userModel.userName, Provider.Email)
                    },
                    { showError(it) }
            )
        } else {
            view?.showErrors(loginUserViewModel)
        }
    }

    /**
     * Loading is cleared before branching, so every failure path leaves the form usable. The
     * branches are checked in order, so a throwable that counts as an internet error is never
     * tracked as a credential error.
     */
    override fun showError(throwable: Throwable, customError: (() -> Unit)?) {
        view?.setLoading(false)
        when {
            throwable.isInternetError() -> {
                view?.showInternetError()
                accountTracker.trackInternetError(Provider.Email)
            }
            throwable is MissingPasswordThrowable || throwable is LoginFailThrowable || throwable is InvalidLoginOrPasswordThrowable -> {
                accountTracker.trackUserSignedInError(ErrorReason.PASSWORD_OR_EMAIL, Provider.Email)
                view?.showLoginMessageError()
            }
            else -> {
                // Anything not matched above is logged under SignIn before the generic message is
                // shown.
                logUnknownException(throwable, UnknownException.Where.SignIn)
                accountTracker.trackUserSignedInGenericError(Provider.Email)
                view?.showLoginMessageGenericError()
            }
        }

    }

    /**
     * Sets an error on each failing field rather than stopping at the first, then leaves the
     * verdict to isValid. An empty password gets Mandatory, while a six-character one gets
     * MinLength, since 6 < 7.
     */
    private fun validateTextInputs(loginUserViewModel: LoginUserViewModel): Boolean {
        if (loginUserViewModel.mail.value.isEmpty()) {
            loginUserViewModel.mail.error = FormTextViewModel.Error.Mandatory
        } else if (!loginUserViewModel.mail.value.matches(ConstantsContact.REGEX_MAIL.toRegex())) {
            loginUserViewModel.mail.error = FormTextViewModel.Error.WrongFormat
        }

        if (loginUserViewModel.password.value.isEmpty()) {
            loginUserViewModel.password.error = FormTextViewModel.Error.Mandatory
        } else if (loginUserViewModel.password.value.length < 7) {
            loginUserViewModel.password.error = FormTextViewModel.Error.MinLength
        }

        return loginUserViewModel.isValid()
    }

    fun onSocialLoggedIn() {
        view?.goBack()
    }
}
