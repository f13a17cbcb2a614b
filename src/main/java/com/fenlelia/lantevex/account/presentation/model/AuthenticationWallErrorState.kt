/*
 * Models authentication wall errors: a sign-in failure carrying message text, or a network
 * failure.
 */
package com.fenlelia.lantevex.account.presentation.model

sealed class AuthenticationWallErrorState {
    data class SignInError(val signInError: String) : AuthenticationWallErrorState()

    data object NetworkError : AuthenticationWallErrorState()
}
