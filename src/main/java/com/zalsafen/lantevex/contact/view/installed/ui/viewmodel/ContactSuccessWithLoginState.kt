/*
 * Screen states as a sealed class: loading, the form state carrying per-field input errors, and
 * outcome states carrying the tokens, emails, provider names and flags that follow-up steps need.
 */
package com.zalsafen.lantevex.contact.view.installed.ui.viewmodel

import com.zalsafen.lantevex.contact.view.installed.ui.screen.EmailInputError
import com.zalsafen.lantevex.contact.view.installed.ui.screen.PasswordInputError

sealed class ContactSuccessWithLoginState {
    data object Loading : ContactSuccessWithLoginState()
    /**
     * Both errors default to null, which the screen's fields treat as no error and show with an
     * empty message.
     */
    data class ContactSuccessWithLoginUiState(
        val emailError: EmailInputError? = null,
        val passwordError: PasswordInputError? = null,
    ) : ContactSuccessWithLoginState()

    data class OtpSent(
        val vToken: String,
        val email: String,
        val authToken: String,
        val provider: String
    ) : ContactSuccessWithLoginState()

    data class NeedCompleteRegister(
        val uid: String,
        val regToken: String,
        val socialLoginProvider: String,
        val isNewUser: Boolean,
    ) : ContactSuccessWithLoginState()

    data class NeedLinkAccounts(
        val email: String,
        val authToken: String,
        val socialLoginProvider: String,
    ) : ContactSuccessWithLoginState()

    data object ShowFacebookEmailWarning : ContactSuccessWithLoginState()
}
