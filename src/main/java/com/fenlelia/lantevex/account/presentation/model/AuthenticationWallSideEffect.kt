/*
 * Lists one-off events the authentication wall emits; because the class is sealed, a `when` over
 * them can be exhaustive. Two variants carry a presentation model for a follow-up step, while the
 * data objects are payload-free singletons that signal a provider sign-in start or a specific
 * failure.
 */
package com.fenlelia.lantevex.account.presentation.model

sealed class AuthenticationWallSideEffect {

    data class NeedAcceptRegisterConsents(
        val acceptRegistrationConsentsRequestPresentationModel:
        AcceptRegistrationConsentsRequestPresentationModel
    ) : AuthenticationWallSideEffect()

    data class NeedLinkAccounts(
        val linkAccountsPresentationModel: LinkAccountsPresentationModel
    ) : AuthenticationWallSideEffect()

    data object StartGoogleSignIn : AuthenticationWallSideEffect()

    data object StartFacebookSignIn : AuthenticationWallSideEffect()

    data object OnMissingPassword : AuthenticationWallSideEffect()

    data object OnInvalidPassword : AuthenticationWallSideEffect()

    data object OnLoginFailed : AuthenticationWallSideEffect()

    data object OnPasswordTooShort : AuthenticationWallSideEffect()

    data object OnWrongEmailFormatError : AuthenticationWallSideEffect()

    data object OnGenericError : AuthenticationWallSideEffect()

    data object OnBlankEmailIntroduced : AuthenticationWallSideEffect()

    /**
     * Distinct from OtpError and TooManyOtpRequestsError, so each one-time-password case can be
     * handled on its own.
     */
    data object IncorrectOrExpiredOtp : AuthenticationWallSideEffect()

    data object EmailNotProvidedError : AuthenticationWallSideEffect()

    data object OtpError : AuthenticationWallSideEffect()

    data object TooManyOtpRequestsError : AuthenticationWallSideEffect()
}
