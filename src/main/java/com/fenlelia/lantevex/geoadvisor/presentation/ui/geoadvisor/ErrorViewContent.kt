/*
 * Composable content that chooses which error view variant to show from the screen's current UI
 * state.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

internal class ErrorViewContent(private val uiState: State<BaseViewModel.UiState<*, *>>) :
    @Composable
    (Nothing) -> Unit {
    @Composable
    override fun invoke(it: Nothing) {
        ErrorViewComposeComponent(
            if (uiState.value == BaseViewModel.UiState.Error.NetworkError) {
                ErrorViewType.NetworkErrorType
            } else {
                ErrorViewType.GenericErrorType
            }
        )
    }
}
