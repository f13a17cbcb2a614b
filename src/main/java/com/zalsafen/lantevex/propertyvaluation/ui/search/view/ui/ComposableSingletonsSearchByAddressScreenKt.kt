/*
 * Keeps composable lambdas in top-level values so each is built once and shared: an empty
 * one-argument body, a loading indicator, and a SearchByAddressScreen filled with fixed sample
 * inputs.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchByAddressState

internal val lambda1036925503: @Composable (Nothing) -> Unit = { it: Nothing -> }

internal val lambda506101003: @Composable () -> Unit = { LantevexLoading() }

/**
 * The flag starts at false on every run because mutableStateOf is not wrapped in remember, so a
 * recomposition replaces the state holder.
 */
private val lambda2079103559: @Composable () -> Unit = {
    SearchByAddressScreen(
        state = BaseViewModel.UiState.Success(SearchByAddressState.ViewLoaded),
        selectedAddress = null,
        onPropertyListShown = { },
        onOpenPlacePickerClicked = { },
        onBackButtonClicked = { },
        autoSelectAddress = mutableStateOf(value = false)
    )
}
