/*
 * Links a social-login account to an existing account, either with the account's password or with
 * a one-time code sent by email. onLoad must run first, because every other method reads the
 * presentation model it stores. onViewShown decides whether the view switches to the code flow.
 * onContinuePressed runs the password flow and turns each failure type into tracking calls and
 * view errors. In the code flow, onSendOtpCodePressed hands a verification token to the view, and
 * the view later passes it back into onLinkAccountsPressed together with the code the user typed.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.presenter

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.SendOtpDomainModel
import com.fenlelia.lantevex.account.domain.usecase.IsLinkAccountsOtpEnabledUseCase
import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.presentation.mapper.LinkAccountsRequestPresentationDomainMapper
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.tracker.AuthenticationWallTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.zalsafen.lantevex.abtestingbase.feature.LinkAccountsOTPFeature
import com.zalsafen.lantevex.account.data.datasource.throwable.BadGatewayErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ConflictErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ForbiddenAccessThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InternalServerErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.LoginFailThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MethodNotAllowedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MissingPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.NotFoundErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.TooManyRequestsThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnauthorizedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnknownErrorThrowable
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.account.linkaccounts.domain.usecase.LinkAccountsUseCase
import com.zalsafen.lantevex.account.linkaccounts.view.tracker.LinkAccountsTracker
import com.zalsafen.lantevex.account.linkaccounts.view.ui.LinkAccountsView
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordPresenter
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Work runs in coroutines started with launch from BaseCoroutinesPresenter, so results can arrive
 * after the view has been detached, which is why most view calls go through view?.
 */
class LinkAccountsPresenter(
        private val linkAccountsUseCase: LinkAccountsUseCase,
        private val tracker: LinkAccountsTracker,
        private val linkAccountsRequestPresentationDomainMapper: LinkAccountsRequestPresentationDomainMapper,
        private val linkAccountsOTPFeature: LinkAccountsOTPFeature,
        private val sendOtpCodeUseCase: SendOtpCodeUseCase,
        private val getLanguageUseCase: GetLanguageUseCase,
        private val linkAccountsOtpUseCase: LinkAccountsOtpUseCase,
        private val isLinkAccountsOtpEnabledUseCase: IsLinkAccountsOtpEnabledUseCase,
        private val authenticationWallTracker: AuthenticationWallTracker,
        private val applyUserSessionUseCase: ApplyUserSessionUseCase,
        private val debugMessageTracker: DebugMessageTracker
) : BaseCoroutinesPresenter<LinkAccountsView>() {

    /**
     * Reading this before onLoad has set it throws UninitializedPropertyAccessException, so each
     * handler below depends on onLoad having run first.
     */
    private lateinit var linkAccountsPresentationModel: LinkAccountsPresentationModel

    /**
     * Stores the model for later handlers and pre-fills the email field; if no view is attached,
     * only the model is stored.
     */
    fun onLoad(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
        this.linkAccountsPresentationModel = linkAccountsPresentationModel
        view?.setEmail(linkAccountsPresentationModel.email)
    }

    /**
     * Tracks the screen view and then may swap the password form for the code form.
     */
    fun onViewShown() {
        launch {
            tracker.trackLinkAccountsViewed(linkAccountsPresentationModel.provider)
            // With the feature flag off, the password form stays and the per-email check is never
            // made.
            if (!linkAccountsOTPFeature.isEnabled()) return@launch

            val email = linkAccountsPresentationModel.email
            val result = isLinkAccountsOtpEnabledUseCase.execute(email)
            // Only a successful result carrying true switches the view; a Left failure or
            // Right(false) both leave the password form in place.
            if (result == Either.Right(true))
                view?.showOTPView()
        }
    }

    fun onContinuePressed() {
        // The view is captured once as a non-null local, and the coroutine below keeps using this
        // same reference rather than re-reading the property.
        val view = view ?: return

        val password = view.getPassword()
        // The empty check comes first so an empty field gets its own message instead of the
        // too-short one.
        val passwordIsEmpty = password.isEmpty()
        if (passwordIsEmpty) {
            view.showPasswordEmptyError()
            return
        }

        // Seven characters is the minimum: a six-character password such as "abc123" is rejected
        // here without a network call, while seven characters are accepted.
        val passwordIsTooShort = password.length < 7
        if (passwordIsTooShort) {
            view.showPasswordTooShortError()
            return
        }

        // Loading is turned on before the coroutine starts; the success path and the general catch
        // both turn it off again.
        view.setLoading(true)

        tracker.trackContinueClicked(linkAccountsPresentationModel.provider)
        launch {
            try {
                val linkAccountsRequest = linkAccountsRequestPresentationDomainMapper.map(
                        linkAccountsPresentationModel.apiRequest
                )
                // A failed result is rethrown so the catch block handles it
                val linkAccountsResponse = when (val result = linkAccountsUseCase.linkAccounts(linkAccountsRequest, password)) {
                    is Either.Right -> result.value
                    is Either.Left -> throw result.value
                }
                // The Either.Left branch above throws, so this point is reached only with a
                // successful response.
                view.setLoading(false)

                tracker.trackSocialAuthSignedInSuccess(
                        linkAccountsResponse.userId,
                        linkAccountsResponse.userName,
                        linkAccountsPresentationModel.provider
                )

                // The view closes only after success has been tracked with the user's id and name.
                view.goBack()
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown before the general catch so that stopping the coroutine
                // is not tracked or shown as a failed link.
                throw cancellation
            } catch (throwable: Throwable) {
                // Every failure type is tracked as failed before the type-specific handling below.
                tracker.trackSocialAuthFailed(linkAccountsPresentationModel.provider)
                view.setLoading(false)
                // Credential errors show the invalid-password message, and HTTP-status errors are
                // only reported to the authentication wall tracker under the SignedIn event. For
                // those status errors the view gets nothing besides loading being cleared, and any
                // other error falls through to the generic handling.
                when (throwable) {
                    is MissingPasswordThrowable ->
                        view.showInvalidPasswordError()
                    is LoginFailThrowable ->
                        view.showInvalidPasswordError()
                    is InvalidLoginOrPasswordThrowable -> {
                        // Only invalid-login and forbidden errors also count as a wrong-password
                        // event; missing-password and login-fail errors show the same message
                        // without it.
                        tracker.trackWrongPassword(linkAccountsPresentationModel.provider)
                        view.showInvalidPasswordError()
                    }
                    is ForbiddenAccessThrowable -> {
                        tracker.trackWrongPassword(linkAccountsPresentationModel.provider)
                        view.showInvalidPasswordError()
                    }
                    is BadGatewayErrorThrowable ->
                        authenticationWallTracker.trackBadGatewayErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    is InternalServerErrorThrowable ->
                        authenticationWallTracker.trackInternalServerErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    is MethodNotAllowedErrorThrowable ->
                        authenticationWallTracker.trackMethodNotAllowedErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    is NotFoundErrorThrowable ->
                        authenticationWallTracker.trackNotFoundErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    is ConflictErrorThrowable ->
                        authenticationWallTracker.trackConflictErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    is UnauthorizedErrorThrowable ->
                        authenticationWallTracker.trackUnauthorizedErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    is UnknownErrorThrowable ->
                        authenticationWallTracker.trackUnknownErrorThrowable(
                                linkAccountsPresentationModel.provider,
                                EventType.SignedIn
                        )
                    else -> {
                        // Message, cause and provider are put into one debug string before the
                        // generic error is shown, tracked and logged.
                        val message = throwable.message
                        val cause = throwable.cause
                        val linkProvider = linkAccountsPresentationModel.provider
                        debugMessageTracker.trackDebugMessage("Error in Continue Link Accounts (LinkAccountsPresenter): $message, cause: $cause, provider: $linkProvider")
                        view.showGenericError()
                        tracker.trackGenericError()
                        Timber.e(throwable, "Could not link accounts")
                    }
                }
            }
        }
    }

    /**
     * Opens the password reminder with the email from the stored model, not from the input field.
     */
    fun onRememberPasswordPressed() {
        view?.goToRememberPassword(
                RememberPasswordPresenter.Arguments(
                        linkAccountsPresentationModel.email
                )
        )
    }

    /**
     * Sends a code to the given email, in the language code that GetLanguageUseCase loads.
     */
    fun onSendOtpCodePressed(email: String) {
        launch {
            val language = getLanguageUseCase.load()
            val result = sendOtpCodeUseCase.execute(email, language.languageCode)
            result.fold(
                    {
                        // Too many requests gets its own message, and every other failure shows
                        // the general code error.
                        if (it is TooManyRequestsThrowable)
                            view?.showTooManyRequestsError()
                        else
                            view?.showOtpError()
                    },
                    {
                        // The view receives the verification token together with the stored
                        // regToken and provider, which are the values it needs to call
                        // onLinkAccountsPressed later.
                        view?.otpSentSucess(it.vToken, email, linkAccountsPresentationModel.apiRequest.regToken, linkAccountsPresentationModel.provider)
                    }
            )
        }
    }

    /**
     * All four arguments come from the view, so the token and auth token are the ones handed out
     * in otpSentSucess.
     */
    fun onLinkAccountsPressed(vToken: String, otp: String, authToken: String, provider: String) {
        launch {
            val otpResult = linkAccountsOtpUseCase.execute(vToken, otp, provider, authToken)
            otpResult.fold(
                    {
                        // Every failure shows the same code error, with no tracking and no split
                        // by error type.
                        view?.showLinkAccountsOtpError()
                    },
                    {
                        // Success is tracked with the stored provider, not with the provider
                        // argument passed into this method.
                        tracker.trackSocialAuthSignedInSuccess(
                                it.userId,
                                it.userName,
                                linkAccountsPresentationModel.provider
                        )
                        // In this flow the session is applied here, before navigating back; the
                        // password flow in onContinuePressed has no such call.
                        applyUserSessionUseCase.applyUserSession(it)
                        view?.goBack()
                    }
            )
        }
    }
}
