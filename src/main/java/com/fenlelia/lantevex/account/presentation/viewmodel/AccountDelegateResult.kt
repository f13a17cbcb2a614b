/*
 * Models account-flow outcomes as a closed sealed hierarchy: loading toggles, shared errors and
 * logout sit at the top level, while nested sealed groups cover social sign-in, email sign-in,
 * registration consents and account linking. Most cases are payload-free data objects; the few
 * data classes carry strings or presentation models for the next step of the flow.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel

/**
 * Being sealed, a when over this type can be exhaustive, and a consumer can match a whole group
 * with one branch such as is AccountDelegateEmail before handling its members.
 */
sealed class AccountDelegateResult {
    data object ShowLoading : AccountDelegateResult()
    data object HideLoading : AccountDelegateResult()
    data object GenericError : AccountDelegateResult()
    data object NetworkError : AccountDelegateResult()
    data object UnauthorizedError : AccountDelegateResult()
    data object AccountDisabledError : AccountDelegateResult()
    data object LogoutSuccess : AccountDelegateResult()

    sealed class AccountDelegateSocial : AccountDelegateResult() {
        data object SocialLoginSuccess : AccountDelegateSocial()
        data object FacebookEmailNotProvidedError : AccountDelegateSocial()
        data object StartFacebookSignIn : AccountDelegateSocial()
        data object StartGoogleSignIn : AccountDelegateSocial()
        data object CancelledGoogleSignIn : AccountDelegateSocial()
    }

    sealed class AccountDelegateEmail : AccountDelegateResult() {
        data object LoginSuccess : AccountDelegateEmail()
        data object OnInvalidPassword : AccountDelegateEmail()
        data object OnMissingPassword : AccountDelegateEmail()
        data object OnBlankEmailIntroduced : AccountDelegateEmail()
        data object OnLoginFailed : AccountDelegateEmail()
        data object OnWrongEmailFormatError : AccountDelegateEmail()
        /**
         * Equality compares the message text, so two SignInError values with the same string are
         * equal.
         */
        data class SignInError(val error: String) : AccountDelegateEmail()
        data object OnPasswordTooShort : AccountDelegateEmail()
    }

    sealed class AccountDelegateConsents : AccountDelegateResult() {
        data object AcceptRegisterConsentsSuccess : AccountDelegateConsents()
        data object AcceptRegisterConsentsFailed : AccountDelegateConsents()
        data object AcceptRegisterConsentsDismissed : AccountDelegateConsents()
        data class NeedAcceptRegisterConsents(
            val acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel
        ) : AccountDelegateConsents()
    }

    sealed class AccountDelegateLinkAccounts : AccountDelegateResult() {
        /**
         * All three fields are Strings, so swapped positional arguments still compile; named
         * arguments keep source, email and provider in place.
         */
        data class LinkAccountsCompleted(val source: String, val email: String, val provider: String) :
            AccountDelegateLinkAccounts()
        data class NeedLinkAccounts(val linkAccountsPresentationModel: LinkAccountsPresentationModel) :
            AccountDelegateLinkAccounts()

        data object OtpError : AccountDelegateLinkAccounts()
        data object TooManyOtpRequestsError : AccountDelegateLinkAccounts()
        data object IncorrectOrExpiredOtp : AccountDelegateLinkAccounts()
        /**
         * The four fields share the String type, so the compiler cannot catch an argument-order
         * mix-up.
         */
        data class OtpSent(val vToken: String, val email: String, val authToken: String, val provider: String) :
            AccountDelegateLinkAccounts()
    }
}
