/*
 * Mirrors the create-alert button's loading flag onto the activity's loading indicator.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonUiState

internal fun MapActivity.updateCreateAlertLoading(uiState: CreateAlertButtonUiState) {
    // Exactly one of show or hide runs per state, even when the state repeats.
    if (uiState.isLoading) {
        showLoading()
    } else {
        hideLoading()
    }
}
