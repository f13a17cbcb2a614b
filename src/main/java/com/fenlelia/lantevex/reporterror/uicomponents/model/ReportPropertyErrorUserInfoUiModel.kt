/*
 * Holds the reporter's name, email, description and a fraud-or-offensive acceptance flag.
 */
package com.fenlelia.lantevex.reporterror.uicomponents.model

data class ReportPropertyErrorUserInfoUiModel(
    val name: String,
    val email: String,
    val description: String,
    val isFraudOrOffensiveAccepted: Boolean,
)
