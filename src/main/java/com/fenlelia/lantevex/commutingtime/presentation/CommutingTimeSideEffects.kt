/*
 * One-off events: a request has started, or the results filter was saved.
 */
package com.fenlelia.lantevex.commutingtime.presentation

sealed class CommutingTimeSideEffects {
    data object OnShowResultsClicked : CommutingTimeSideEffects()
    data object Loading : CommutingTimeSideEffects()
}
