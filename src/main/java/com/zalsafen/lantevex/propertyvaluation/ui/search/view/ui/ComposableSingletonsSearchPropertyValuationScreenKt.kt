/*
 * Holds composable lambdas as top-level values: an empty one-argument body, a loading indicator
 * and two SearchPropertyValuationScreen renderings. Both renderings use a loaded Success state, no
 * selected address, no-op callbacks and false flags, and differ only in the flow source string.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchPropertyValuationState
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.FlowSource

/**
 * The parameter type is Nothing, so no value can ever be passed and the empty body never runs.
 */
internal val _lambda_1793409823: @Composable (Nothing) -> Unit = { it: Nothing -> }

internal val _lambda_292741971: @Composable () -> Unit = { LantevexLoading() }

/**
 * Takes the flow source from FlowSource.ValuationTool.endpointValue, so it changes with that
 * property.
 */
private val _lambda_1496129001: @Composable () -> Unit = {
    SearchPropertyValuationScreen(
        state = BaseViewModel.UiState.Success(SearchPropertyValuationState.ViewLoaded),
        selectedAddress = null,
        onPropertyListShown = { },
        onOpenPlacePickerClicked = { },
        onPropertyValuationSearchMade = { _, _ -> },
        onDropDownDismiss = { },
        onAnyButtonClicked = { },
        onToolTipClicked = { },
        isDropDownShown = mutableStateOf(value = false),
        autoSelectAddress = mutableStateOf(value = false),
        flowSource = FlowSource.ValuationTool.endpointValue
    )
}

/**
 * Passes the literal SellWithAgency as the flow source. Both flags get new false states on each
 * run because they are not remembered.
 */
private val lambda82470041: @Composable () -> Unit = {
    SearchPropertyValuationScreen(
        state = BaseViewModel.UiState.Success(SearchPropertyValuationState.ViewLoaded),
        selectedAddress = null,
        onPropertyListShown = { },
        onOpenPlacePickerClicked = { },
        onPropertyValuationSearchMade = { _, _ -> },
        onDropDownDismiss = { },
        onAnyButtonClicked = { },
        onToolTipClicked = { },
        isDropDownShown = mutableStateOf(value = false),
        autoSelectAddress = mutableStateOf(value = false),
        flowSource = "SellWithAgency"
    )
}
