/*
 * Screen state holding the shared alert's name and a description of its filter.
 */
package com.fenlelia.lantevex.alerts.presentation.shared.viewmodel

data class SharedAlertUiState(
    val username: String,
    val filters: String,
)
