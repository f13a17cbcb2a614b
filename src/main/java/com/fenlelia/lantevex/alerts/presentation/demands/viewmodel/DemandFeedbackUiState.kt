/*
 * Feedback states for the demands screen; the only state defined is a deleted guest alert.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

sealed class DemandFeedbackUiState {
    data object GuestAlertDeleted : DemandFeedbackUiState()
}
