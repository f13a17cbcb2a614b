/*
 * Screen states for the matches view: loading, nothing to show, or a loaded presentation model
 * with optional feedback that defaults to none.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.viewmodel

import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingPresentationModel

sealed interface MatchesUiState {
    data object Loading: MatchesUiState
    data object Empty: MatchesUiState
    data class Loaded(
        val presentationModel: DemandsMatchingPresentationModel,
        val feedback: MatchesFeedback? = null
    ): MatchesUiState
}
