/*
 * Drives a screen that links a social sign-in to an existing account through an emailed one-time
 * code. onLoad stores the presentation model whose provider and auth token the other handlers
 * read, so it must run before onViewShown or any press handler, or the lateinit read throws.
 * onSendOtpCodePressed requests a code and emits OTPSentSuccess with a verification token.
 * onLinkAccountsPressed submits that token with the code and emits OTPLinkedSuccess;
 * onLinkedSuccessClosed then applies the returned user session. Failures from both calls go
 * through getErrorType, which tracks them and may emit its own side effect before the caller emits
 * another.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.viewmodel

import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.tracker.AuthenticationWallTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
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
import com.zalsafen.lantevex.account.linkaccounts.view.tracker.LinkAccountsTracker
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.user.domain.model.UserLogged
import timber.log.Timber

class LinkAccountsViewModel(
    private val tracker: LinkAccountsTracker,
    private val sendOtpCodeUseCase: SendOtpCodeUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val linkAccountsOtpUseCase: LinkAccountsOtpUseCase,
    private val authenticationWallTracker: AuthenticationWallTracker,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
    private val debugMessageTracker: DebugMessageTracker
) : BaseViewModel<Nothing, LinkAccountsSideEffect, LinkAccountsSuccessState>() {

    /**
     * Set only by onLoad; any handler that runs earlier throws
     * UninitializedPropertyAccessException when it reads this.
     */
    private lateinit var linkAccountsPresentationModel: LinkAccountsPresentationModel

    fun onLoad(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
        this.linkAccountsPresentationModel = linkAccountsPresentationModel
    }

    fun onViewShown() {
        launch {
            tracker.trackLinkAccountsViewed(linkAccountsPresentationModel.provider)
            // NeedLinkAccount is emitted after the view-tracking call returns, so the screen's
            // first state follows the tracking event.
            emitSuccess(LinkAccountsSuccessState.NeedLinkAccount)
        }
    }

    fun onSendOtpCodePressed(email: String) {
        launch {
            // The language is loaded on every press, so the code request always carries the
            // language current at that moment.
            val currentLanguage = getLanguageUseCase.load()
            // On failure, getErrorType runs first, so any side effect it emits reaches the screen
            // before TooManyRequestsError or OTPError.
            sendOtpCodeUseCase.execute(email, currentLanguage.languageCode).fold(
                ifLeft = {
                    getErrorType(it)
                    if (it is TooManyRequestsThrowable) {
                        emitSideEffect(LinkAccountsSideEffect.TooManyRequestsError)
                    } else {
                        emitSideEffect(LinkAccountsSideEffect.OTPError)
                    }
                },
                ifRight = { sendOtpDomainModel ->
                    emitSuccess(
                        LinkAccountsSuccessState.OTPSentSuccess(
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
     * Token, code, auth token and provider arrive as arguments; failure and success tracking still
     * read the provider from the stored model.
     */
    fun onLinkAccountsPressed(vToken: String, otp: String, authToken: String, provider: String, fromLink: Boolean) {
        launch {
            // The code must have at least six characters before it is sent
            if (otp.length < 6) {
                emitSideEffect(
                    LinkAccountsSideEffect.LinkAccountsError
                )
                return@launch
            }

            // The click is tracked only once the code has passed the length check.
            authenticationWallTracker.trackContinueWithOtpClicked(provider, fromLink)

            linkAccountsOtpUseCase.execute(vToken, otp, provider, authToken).fold(
                ifLeft = {
                    if (it is BadGatewayErrorThrowable || it is InternalServerErrorThrowable) {
                        tracker.trackSocialAuthFailed(linkAccountsPresentationModel.provider, "server_error")
                    } else {
                        tracker.trackSocialAuthFailed(
                            linkAccountsPresentationModel.provider,
                            "incorrect_code_link_account"
                        )
                    }
                    getErrorType(it)
                    emitSideEffect(
                        LinkAccountsSideEffect.LinkAccountsError
                    )
                },
                ifRight = { userLogged ->
                    tracker.trackSocialAuthSignedInSuccess(
                        userLogged.userId,
                        userLogged.userName,
                        linkAccountsPresentationModel.provider
                    )
                    emitSuccess(
                        LinkAccountsSuccessState.OTPLinkedSuccess(
                            mapLinkedAccountSource(fromLink),
                            provider,
                            userLogged
                        )
                    )
                }
            )
        }
    }

    /**
     * Maps true to "link_account_direct_link" and false to "link_account_otp".
     */
    private fun mapLinkedAccountSource(fromLink: Boolean): String {
        return if (fromLink) {
            "link_account_direct_link"
        } else {
            "link_account_otp"
        }
    }

    /**
     * The session is applied only when the user closes the success screen, not when linking
     * succeeds, and the "linked_ok" click is tracked first.
     */
    fun onLinkedSuccessClosed(userLogged: UserLogged) {
        launch {
            trackLinkedAccountsClicked("linked_ok")
            applyUserSessionUseCase.applyUserSession(userLogged)
        }
    }

    /**
     * Returns nothing; it dispatches on the error's class, and the first matching branch wins. The
     * three credential branches emit OnInvalidPasswordError, and only the last of them also tracks
     * a wrong password. The HTTP-status branches only record tracking under EventType.SignedIn and
     * emit nothing, so the screen learns of those failures from the caller's side effect.
     */
    private fun getErrorType(error: Throwable) {
        when (error) {
            is MissingPasswordThrowable -> {
                emitSideEffect(LinkAccountsSideEffect.OnInvalidPasswordError)
            }
            is LoginFailThrowable -> {
                emitSideEffect(LinkAccountsSideEffect.OnInvalidPasswordError)
            }
            is InvalidLoginOrPasswordThrowable, is ForbiddenAccessThrowable -> {
                tracker.trackWrongPassword(linkAccountsPresentationModel.provider)
                emitSideEffect(LinkAccountsSideEffect.OnInvalidPasswordError)
            }
            is BadGatewayErrorThrowable -> {
                authenticationWallTracker.trackBadGatewayErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            is InternalServerErrorThrowable -> {
                authenticationWallTracker.trackInternalServerErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            is MethodNotAllowedErrorThrowable -> {
                authenticationWallTracker.trackMethodNotAllowedErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            is NotFoundErrorThrowable -> {
                authenticationWallTracker.trackNotFoundErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            is ConflictErrorThrowable -> {
                authenticationWallTracker.trackConflictErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            is UnauthorizedErrorThrowable -> {
                authenticationWallTracker.trackUnauthorizedErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            is UnknownErrorThrowable -> {
                authenticationWallTracker.trackUnknownErrorThrowable(
                    linkAccountsPresentationModel.provider,
                    EventType.SignedIn
                )
            }
            else -> {
                // Any throwable not listed above lands here, including TooManyRequestsThrowable
                // unless it is a subtype of a listed class; the debug message records the error,
                // its cause and the provider.
                debugMessageTracker.trackDebugMessage("Error in Continue Link Accounts (LinkAccountsPresenter): $error, cause: ${error.cause}, provider: ${linkAccountsPresentationModel.provider}")
                emitSideEffect(LinkAccountsSideEffect.OnGenericError)
                tracker.trackSocialAuthFailed(
                    linkAccountsPresentationModel.provider,
                    "server_error"
                )
                // Logs the throwable with its stack trace after the side effect and tracking have
                // been sent.
                Timber.e(error, "Could not link accounts")
            }
        }
    }

    /**
     * Pass-through so the view can report success without holding the tracker.
     */
    fun trackLinkedAccountsSuccess(source: String) {
        tracker.trackLinkedAccountsSuccess(source)
    }

    /**
     * Also called from onLinkedSuccessClosed with "linked_ok".
     */
    fun trackLinkedAccountsClicked(source: String) {
        tracker.trackLinkedAccountsClicked(source)
    }
}
