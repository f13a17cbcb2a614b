/*
 * Presentation input to the consents mapper; all four fields are non-null.
 */
package com.fenlelia.lantevex.account.presentation.model

data class AcceptRegistrationConsentsRequestPresentationModel(
    val uid: String,
    val regToken: String,
    val socialLoginProvider: String,
    val isNewUser: Boolean,
)
