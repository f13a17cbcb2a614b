/*
 * Holds the UI-side fields of a registration-consent request, including the provider string.
 */
package com.fenlelia.lantevex.account.presentation.model

data class AcceptRegistrationConsentsRequestUiModel(
    val uid: String,
    val regToken: String,
    val socialLoginProvider: String
)
