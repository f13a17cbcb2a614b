/*
 * Groups an email, auth token and provider name as one immutable value.
 */
package com.fenlelia.lantevex.account.presentation.model

data class LinkAccountsPresentationModel(
    val email: String,
    val authToken: String,
    val provider: String
)
