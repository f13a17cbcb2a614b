/*
 * Mirrors the create-alert button's loading flag onto the fragment: each invocation shows the
 * loading indicator while the state it was built with is loading, and hides it otherwise.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonUiState

internal class CreateAlertButtonStateEffect(
    private val model: CreateAlertButtonUiState,
    private val fragment: PropertiesFragment
) {
    suspend operator fun invoke() {
        if (model.isLoading) {
            fragment.showLoading()
        } else {
            fragment.hideLoading()
        }
    }
}
