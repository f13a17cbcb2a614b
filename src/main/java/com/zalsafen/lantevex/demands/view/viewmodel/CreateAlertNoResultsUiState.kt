/*
 * Exposes only description publicly, while the private isLoading still takes part in equals and
 * copy.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

data class CreateAlertNoResultsUiState(private val isLoading: Boolean, val description: String)
