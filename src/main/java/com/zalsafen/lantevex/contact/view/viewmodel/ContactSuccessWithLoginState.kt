/*
 * UI states for the login step that follows a successful contact. They cover loading, input
 * errors, a social-login email warning, completing a registration, linking accounts and an OTP
 * having been sent.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.zalsafen.lantevex.contact.view.ui.screen.EmailInputError
import com.zalsafen.lantevex.contact.view.ui.screen.PasswordInputError

sealed class ContactSuccessWithLoginState {
    data object Loading : ContactSuccessWithLoginState()

    /**
     * Both errors default to null, so ContactSuccessWithLoginUiState() means the form shows no
     * input errors.
     */
    data class ContactSuccessWithLoginUiState(
        val emailError: EmailInputError? = null,
        val passwordError: PasswordInputError? = null
    ) : ContactSuccessWithLoginState()

    data object ShowFacebookEmailWarning : ContactSuccessWithLoginState()

    data class NeedCompleteRegister(
        val uid: String,
        val regToken: String,
        val socialLoginProvider: String,
        val isNewUser: Boolean
    ) : ContactSuccessWithLoginState()

    data class NeedLinkAccounts(
        val email: String,
        val authToken: String,
        val socialLoginProvider: String
    ) : ContactSuccessWithLoginState()

    /**
     * These properties are private, so other code cannot read them. They still take part in the
     * generated equals, hashCode and toString.
     */
    data class OtpSent(
        private val vToken: String,
        private val email: String,
        private val authToken: String,
        private val provider: String
    ) : ContactSuccessWithLoginState()
}
