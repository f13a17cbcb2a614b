/*
 * Immutable holder for a reporter's name, email, description and acceptance flag.
 */
package com.fenlelia.lantevex.reporterror.presentation.model

data class ReportPropertyErrorUserInfoUiModel(
    val name: String,
    val email: String,
    val description: String,
    val isFraudOrOffensiveAccepted: Boolean
)
