/*
 * Bundles a user's phone and email strings as an immutable value with generated equality.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class OneClickLeadInCallUiModel(
    val userPhone: String,
    val userEmail: String
)
