/*
 * Drives account linking for a provider in two steps: onLoad stores the presentation model, then
 * the user asks for a one-time code by email and submits it. Each action runs inside launch and
 * calls a use case whose result is folded into a left error or a right value. It reports analytics
 * and then emits a LinkAccountsSideEffect. Errors from both calls pass through getErrorType, which
 * records the error kind and may emit its own side effect before the caller emits its final one.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ForbiddenAccessThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.TooManyRequestsThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.LinkAccountsTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.tracking.LogMessageTracker
import timber.log.Timber

/**
 * Codes shorter than this are rejected before any call: a 5-character otp emits LinkAccountsError
 * with no tracking and no use-case call.
 */
private const val MIN_OTP_LENGTH = 6
private const val TRACK_LINK_ACCOUNTS_OK = "linked_ok"
private const val LINK_ACCOUNT_SERVER_ERROR = "server_error"
private const val LINK_ACCOUNT_INVALID_LINK = "incorrect_code_link_account"
private const val TRACK_LINK_ACCOUNT_DIRECT_LINK = "link_account_direct_link"
private const val TRACK_LINK_ACCOUNT_MANUAL_OTP = "link_account_otp"

class LinkAccountsViewModel(
    private val tracker: LinkAccountsTracker,
    private val sendOtpCodeUseCase: SendOtpCodeUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val linkAccountsOtpUseCase: LinkAccountsOtpUseCase,
    private val accountTracker: AccountTracker,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
    private val logMessageTracker: LogMessageTracker,
) : BaseViewModel<Nothing, LinkAccountsSideEffect, LinkAccountsSuccessState>() {

    /**
     * Set by onLoad. Any handler that reads provider or authToken from it, error tracking
     * included, throws if onLoad has not run first.
     */
    private lateinit var linkAccountsPresentationModel: LinkAccountsPresentationModel

    fun onLoad(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
        this.linkAccountsPresentationModel = linkAccountsPresentationModel
    }

    fun onViewShown() {
        launch {
            tracker.trackLinkAccountsViewed(linkAccountsPresentationModel.provider)
            emitSuccess(LinkAccountsSuccessState.NeedLinkAccount)
        }
    }

    fun onRememberPasswordPressed(email: String) {
        emitSideEffect(LinkAccountsSideEffect.GoToRememberPassword(email))
    }

    /**
     * The language code is loaded again on each press and sent with the email. On success the
     * event also carries the stored authToken and provider, so all four inputs of
     * onLinkAccountsPressed travel together.
     */
    fun onSendOtpCodePressed(email: String) {
        launch {
            val language = getLanguageUseCase.load()
            sendOtpCodeUseCase.execute(email, language.languageCode).fold(
                ifLeft = { error ->
                    getErrorType(error)

                    if (error is TooManyRequestsThrowable) {
                        // Rate limiting gets its own side effect. Every other error ends with
                        // OTPError, even after getErrorType has already emitted
                        // OnInvalidPasswordError or OnGenericError.
                        emitSideEffect(LinkAccountsSideEffect.TooManyRequestsError)
                    } else {
                        emitSideEffect(LinkAccountsSideEffect.OTPError)
                    }
                },
                ifRight = { sendOtpDomainModel ->
                    emitSideEffect(
                        LinkAccountsSideEffect.OTPSentSuccess(
                            sendOtpDomainModel.vToken,
                            email,
                            linkAccountsPresentationModel.authToken,
                            linkAccountsPresentationModel.provider
                        )
                    )
                }
            )
        }
    }

    /**
     * Trace for a BadGatewayErrorThrowable: a server_error failure is tracked, then getErrorType
     * records a bad-gateway event, then LinkAccountsError is emitted. An error that getErrorType
     * does not match is tracked as incorrect_code_link_account and as server_error. It emits
     * OnGenericError, then LinkAccountsError.
     */
    fun onLinkAccountsPressed(
        vToken: String,
        otp: String,
        authToken: String,
        provider: String,
        fromLink: Boolean
    ) {
        launch {
            // Checked before tracking, so codes that are too short never produce a continue event.
            if (otp.length < MIN_OTP_LENGTH) {
                emitSideEffect(LinkAccountsSideEffect.LinkAccountsError)
                return@launch
            }

            // Uses the provider parameter, while the failure and success events read the provider
            // from the stored presentation model.
            accountTracker.trackContinueWithOtpClicked(provider, fromLink)
            // On the right branch, success is tracked and the session is applied. Only after
            // applyUserSession returns is OTPLinkedSuccess emitted.
            linkAccountsOtpUseCase.execute(vToken, otp, provider, authToken).fold(
                ifLeft = { error ->
                    when (error) {
                        is BadGatewayErrorThrowable,
                        is InternalServerErrorThrowable -> {
                            // Only bad gateway and internal server errors count as server_error
                            // here. Every other error, invalid password included, is reported as
                            // an incorrect code.
                            tracker.trackSocialAuthFailed(
                                linkAccountsPresentationModel.provider,
                                "server_error"
                            )
                        }
                        else -> tracker.trackSocialAuthFailed(
                            linkAccountsPresentationModel.provider,
                            "incorrect_code_link_account"
                        )
                    }

                    getErrorType(error)
                    emitSideEffect(LinkAccountsSideEffect.LinkAccountsError)
                },
                ifRight = { userLogged ->
                    tracker.trackSocialAuthSignedInSuccess(
                        userLogged.userId,
                        userLogged.userName,
                        linkAccountsPresentationModel.provider
                    )
                    applyUserSessionUseCase.applyUserSession(userLogged)
                    emitSideEffect(LinkAccountsSideEffect.OTPLinkedSuccess(mapLinkedAccountSource(fromLink), provider, userLogged))
                }
            )
        }
    }

    /**
     * true gives link_account_direct_link and false gives link_account_otp; the label travels in
     * OTPLinkedSuccess.source.
     */
    private fun mapLinkedAccountSource(fromLink: Boolean) = when (fromLink) {
        true -> "link_account_direct_link"
        false -> "link_account_otp"
    }

    fun onLinkedSuccessClosed() {
        launch {
            trackLinkedAccountsClicked("linked_ok")
        }
    }

    /**
     * Classifies errors and returns nothing; the first matching branch wins. Invalid login or
     * forbidden errors report a wrong password and emit OnInvalidPasswordError. The seven other
     * named throwables only record an event tagged EventType.SignedIn. Both callers then emit
     * their own side effect, so the screen can receive two in a row.
     */
    private fun getErrorType(error: Throwable) {
        when {
            error is InvalidLoginOrPasswordThrowable || error is ForbiddenAccessThrowable -> {
                tracker.trackWrongPassword(linkAccountsPresentationModel.provider)
                emitSideEffect(LinkAccountsSideEffect.OnInvalidPasswordError)
            }

            error is BadGatewayErrorThrowable -> {
                accountTracker.trackBadGatewayErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            error is InternalServerErrorThrowable -> {
                accountTracker.trackInternalServerErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            error is MethodNotAllowedErrorThrowable -> {
                accountTracker.trackMethodNotAllowedErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            error is NotFoundErrorThrowable -> {
                accountTracker.trackNotFoundErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            error is ConflictErrorThrowable -> {
                accountTracker.trackConflictErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            error is UnauthorizedErrorThrowable -> {
                accountTracker.trackUnauthorizedErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            error is UnknownErrorThrowable -> {
                accountTracker.trackUnknownErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }

            else -> {
                // Only unmatched errors reach this branch, so only they emit OnGenericError and
                // are logged. A null cause prints as null in the message.
                val cause = error.cause
                val provider = linkAccountsPresentationModel.provider
                logMessageTracker.trackDebugMessage("Error in Continue Link Accounts (LinkAccountsPresenter): $error, cause: $cause, provider: $provider")
                emitSideEffect(LinkAccountsSideEffect.OnGenericError)
                tracker.trackSocialAuthFailed(
                    linkAccountsPresentationModel.provider,
                    "server_error"
                )
                Timber.e(error, "Could not link accounts")
            }
        }
    }

    /**
     * Neither tracker passthrough touches the presentation model, so they work without onLoad and
     * accept any source label.
     */
    fun trackLinkedAccountsSuccess(source: String) {
        tracker.trackLinkedAccountsSuccess(source)
    }

    fun trackLinkedAccountsClicked(source: String) {
        tracker.trackLinkedAccountsClicked(source)
    }
}
