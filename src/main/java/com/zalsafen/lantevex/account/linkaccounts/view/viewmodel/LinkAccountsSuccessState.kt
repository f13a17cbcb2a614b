/*
 * Lists the non-error states of the linking flow. These are OTP sent, with its tokens, email and
 * provider, OTP linked, with the logged-in user, explicit show and hide loading states, and a
 * signal that linking is needed.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.viewmodel

import com.zalsafen.lantevex.user.domain.model.UserLogged

sealed class LinkAccountsSuccessState {
    data class OTPSentSuccess(
        val vToken: String,
        val email: String,
        val authToken: String,
        val provider: String,
    ) : LinkAccountsSuccessState()

    data class OTPLinkedSuccess(
        val source: String,
        val provider: String,
        val user: UserLogged
    ) : LinkAccountsSuccessState()

    /**
     * Loading is modelled as two separate states rather than a flag, so each one has to be emitted
     * explicitly.
     */
    data object ShowLoading : LinkAccountsSuccessState()
    data object HideLoading : LinkAccountsSuccessState()
    data object NeedLinkAccount : LinkAccountsSuccessState()
}
