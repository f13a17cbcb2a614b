/*
 * Lists the one-off outcomes the link-accounts view model can emit. They cover link, network, OTP
 * and rate-limit errors, empty or too-short password feedback, going back, and moving to password
 * recovery.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.viewmodel

sealed class LinkAccountsSideEffect {
    data object LinkAccountsError : LinkAccountsSideEffect()
    data object OnEmptyPasswordIntroduced : LinkAccountsSideEffect()
    data object OnPasswordTooShortIntroduced : LinkAccountsSideEffect()
    data object GoBack : LinkAccountsSideEffect()
    data object OnInvalidPasswordError : LinkAccountsSideEffect()
    data object TooManyRequestsError : LinkAccountsSideEffect()
    data object OnGenericError : LinkAccountsSideEffect()
    data object OnInternetError : LinkAccountsSideEffect()
    data object OTPError : LinkAccountsSideEffect()
    /**
     * This is the only side effect that carries data: the email the password-recovery step should
     * use.
     */
    data class GoToRememberPassword(val email: String) : LinkAccountsSideEffect()
}
