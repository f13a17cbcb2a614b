/*
 * Sealed set of account errors; only SignInError carries data, its error text.
 */
package com.fenlelia.lantevex.account.presentation.model

sealed class AccountErrorState {
    data object NetworkError : AccountErrorState()
    data object UnauthorizedError : AccountErrorState()
    data class SignInError(val signInError: String) : AccountErrorState()
    data object AcceptRegisterConsentsFailed : AccountErrorState()
}
