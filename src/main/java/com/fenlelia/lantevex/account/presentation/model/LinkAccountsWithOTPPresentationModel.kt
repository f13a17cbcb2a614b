/*
 * Immutable value holder for an email, an auth token and a provider, all non-null strings.
 */
package com.fenlelia.lantevex.account.presentation.model

data class LinkAccountsWithOTPPresentationModel(
    val email: String,
    val authToken: String,
    val provider: String,
)
