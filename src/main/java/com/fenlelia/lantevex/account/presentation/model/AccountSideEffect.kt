/*
 * Defines a closed set of one-shot events for the account screens, grouped into social sign-in,
 * email validation, consent acceptance and account linking, plus top-level outcomes and loading
 * toggles. Because each group is sealed, a `when` over AccountSideEffect or any subgroup can be
 * exhaustive without an else branch. Most cases are data objects with no payload; only
 * NeedAcceptRegisterConsents and NeedLinkAccounts carry a model.
 */
package com.fenlelia.lantevex.account.presentation.model

sealed class AccountSideEffect {

    sealed class SocialAccountSideEffect : AccountSideEffect() {
        data object StartFacebookSignIn : SocialAccountSideEffect()
        data object StartGoogleSignIn : SocialAccountSideEffect()
        data object FacebookEmailNotProvidedError : SocialAccountSideEffect()
        data object CancelledGoogleSignIn : SocialAccountSideEffect()
    }

    sealed class EmailAccountSideEffect : AccountSideEffect() {
        data object OnBlankEmailIntroduced : EmailAccountSideEffect()
        data object OnWrongEmailFormatError : EmailAccountSideEffect()
        data object OnPasswordTooShort : EmailAccountSideEffect()
        data object OnInvalidPassword : EmailAccountSideEffect()
        data object OnMissingPassword : EmailAccountSideEffect()
    }

    sealed class AcceptConsentsSideEffect : AccountSideEffect() {
        /**
         * Being a data class, two instances holding equal request models compare equal.
         */
        data class NeedAcceptRegisterConsents
            (
            val acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        ) : AcceptConsentsSideEffect()
        data object AcceptRegisterConsentsDismissed : AcceptConsentsSideEffect()
    }

    sealed class LinkAccountsSideEffect : AccountSideEffect() {

        data class NeedLinkAccounts(
            val linkAccountsPresentationModel: LinkAccountsPresentationModel,
        ) : LinkAccountsSideEffect()

        data object TooManyOtpRequestsError : LinkAccountsSideEffect()

        data object IncorrectOrExpiredOtp : LinkAccountsSideEffect()

        data object OtpError : LinkAccountsSideEffect()
    }

    data object AccountDisabled : AccountSideEffect()

    data object OnGenericError : AccountSideEffect()

    data object OnLoginFailed : AccountSideEffect()

    /**
     * Loading is signalled by two separate events rather than a flag, so a collector has to pair
     * them to know the current state.
     */
    data object ShowLoading : AccountSideEffect()

    data object HideLoading : AccountSideEffect()
}
