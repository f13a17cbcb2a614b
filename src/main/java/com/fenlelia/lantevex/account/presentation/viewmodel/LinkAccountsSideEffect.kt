/*
 * One-shot events that LinkAccountsViewModel emits to the linking screen. They cover code sending,
 * linking, navigation to password recovery and several error kinds. Success events carry the data
 * the next step needs, and error events carry none.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.user.domain.UserLogged

sealed class LinkAccountsSideEffect {
    /**
     * Pairs the vToken from the send response with the typed email and the stored authToken and
     * provider, which are the inputs the link call takes.
     */
    data class OTPSentSuccess(
        val vToken: String,
        val email: String,
        val authToken: String,
        val provider: String
    ) : LinkAccountsSideEffect()
    /**
     * source is one of the two labels built by mapLinkedAccountSource.
     */
    data class OTPLinkedSuccess(
        val source: String,
        val provider: String,
        val user: UserLogged
    ) : LinkAccountsSideEffect()
    data class GoToRememberPassword(val email: String) : LinkAccountsSideEffect()
    data object OTPError : LinkAccountsSideEffect()
    data object OnEmptyPasswordIntroduced : LinkAccountsSideEffect()
    data object OnPasswordTooShortIntroduced : LinkAccountsSideEffect()
    data object OnInvalidPasswordError : LinkAccountsSideEffect()
    data object TooManyRequestsError : LinkAccountsSideEffect()
    data object LinkAccountsError : LinkAccountsSideEffect()
    data object OnGenericError : LinkAccountsSideEffect()
    data object OnInternetError : LinkAccountsSideEffect()
}
