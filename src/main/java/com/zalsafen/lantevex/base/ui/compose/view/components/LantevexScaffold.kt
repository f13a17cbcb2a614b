/*
 * Wraps a screen in the app theme and a Material 3 Scaffold, then chooses the body from a
 * BaseViewModel.UiState. Bars and the snackbar host go straight to the Scaffold. The body is drawn
 * by whichever branch matches the state. One SnackbarHostState is shared by the host and the
 * unauthorized-error branch.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

/**
 * The default host state is remembered, so it survives recomposition; pass your own to post
 * snackbars from outside.
 */
@Composable
fun <E, T> LantevexScaffold(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    uIState: BaseViewModel.UiState<E, T>,
    initialContent: @Composable () -> Unit = {},
    successContent: @Composable (T) -> Unit,
    errorContent: @Composable (E) -> Unit,
) {
    LantevexTheme {
        Scaffold(
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = { Snackbar(it) }) }
        ) {
            // Only the top and bottom insets are applied; the Scaffold's start and end padding is
            // dropped.
            Box(
                modifier = Modifier.padding(top = it.calculateTopPadding(), bottom = it.calculateBottomPadding()),
                contentAlignment = Alignment.TopStart
            ) {
                // Binding to a local val lets the Success and CustomError branches smart-cast to
                // read data and error.
                when (val state = uIState) {
                    BaseViewModel.UiState.Initial -> initialContent()
                    is BaseViewModel.UiState.Success -> successContent(state.data)
                    is BaseViewModel.UiState.Error.GenericError ->
                        ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
                    // NetworkError, UnauthorizedError and Initial are matched by equality; the
                    // other branches are matched by type.
                    BaseViewModel.UiState.Error.NetworkError ->
                        ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
                    // This gets the same host state the Scaffold shows.
                    BaseViewModel.UiState.Error.UnauthorizedError ->
                        UnauthorizedErrorComponent(snackbarHostState)
                    is BaseViewModel.UiState.Error.CustomError -> errorContent(state.error)
                    else -> { }
                }
            }
        }
    }
}
