/*
 * The navigation outcomes of the login flow: returning after authentication, email validation, the
 * magic-link screen, or consent acceptance for a pending registration. Only the last three carry
 * data for their target screen.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class SingleEntryLoginSuccess {
    data object GoBackFromAuthSuccess : SingleEntryLoginSuccess()

    data class GoToEmailValidation(
        val email: String,
        val source: String,
    ) : SingleEntryLoginSuccess()

    data class GoToMagicLink(
        val email: String,
    ) : SingleEntryLoginSuccess()

    data class GoToAcceptConsents(
        val uid: String,
        val regToken: String,
        val provider: String,
        val isNewUser: Boolean,
    ) : SingleEntryLoginSuccess()
}
