/*
 * Models the authentication wall's states as a sealed hierarchy, so a when over them can be
 * exhaustive; every state except OtpSent is a data-free singleton.
 */
package com.fenlelia.lantevex.account.presentation.model

sealed class AuthenticationWallState {
    data object Loading : AuthenticationWallState()
    data object AuthenticationWallShown : AuthenticationWallState()
    data object SocialLoginSuccess : AuthenticationWallState()
    /**
     * Only state with a payload; as a data class it compares by all four strings.
     */
    data class OtpSent(
        val vToken: String,
        val email: String,
        val authToken: String,
        val provider: String,
    ) : AuthenticationWallState()
    data object LinkAccountsCompleted : AuthenticationWallState()
    data object AcceptRegisterConsentsSuccess : AuthenticationWallState()
    data object AcceptRegisterConsentsFailed : AuthenticationWallState()
    data object AcceptRegisterConsentsDismissed : AuthenticationWallState()
}
