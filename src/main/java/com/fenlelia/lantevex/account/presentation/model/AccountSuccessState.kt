/*
 * Defines a closed set of outcomes an account flow can report, so a `when` over them can be
 * exhaustive. The login, logout and consent outcomes carry no data, while OtpSent and
 * LinkAccountsCompleted carry string values.
 */
package com.fenlelia.lantevex.account.presentation.model

sealed class AccountSuccessState {
    data object EmailLoginSuccess : AccountSuccessState()
    data object SocialLoginSuccess : AccountSuccessState()
    data object LogoutSuccess : AccountSuccessState()
    data object AcceptRegisterConsentsSuccess : AccountSuccessState()
    data class OtpSent(
        val vToken: String,
        val email: String,
        val authToken: String,
        val provider: String,
    ) : AccountSuccessState()

    data class LinkAccountsCompleted(
        val source: String,
        val email: String,
        val provider: String,
    ) : AccountSuccessState()
}
