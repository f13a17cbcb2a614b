/*
 * Holds the sent-contact message, a nullable agency logo URL and an office-hours flag, with the
 * alert-created flag false unless set.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class OneClickContactUiModel(
    val agencyContactSentMessage: String,
    val agencyLogoUrl: String?,
    val isOfficeHours: Boolean,
    val isAlertCreated: Boolean = false
)
