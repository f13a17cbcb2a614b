/*
 * Holds one flat, immutable snapshot of the entered text fields and three boolean flags.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

data class ContactFormFillUiModel(
    val name: String,
    val email: String,
    val phone: String,
    val comment: String,
    val ogtCheckbox: Boolean,
    val legalCondition: Boolean,
    val receiveAlert: Boolean
)
