/*
 * Renders a screen-level bottom-sheet scaffold whose body is picked from a UiState, inside
 * RETheme. A feature flag injected through Koin picks between two copies of the same scaffold, one
 * wrapped in a full-size Box that carries the caller's modifier. In each copy the body shows the
 * caller's content for Initial, Success and CustomError and built-in components for the other
 * error cases, then draws an optional loading overlay and a bottom-aligned slot above it.
 * Snackbars from the supplied host state are shown through the `snackbar` lambda.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState.Error
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState.Initial
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState.Success
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.Android16Feature

import org.koin.compose.koinInject

/**
 * The `out` projections let a UiState of narrower types be passed in; `successContent` receives
 * only Success data and `errorContent` only a CustomError's error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <E, T> LantevexScaffold(
    modifier: Modifier = Modifier,
    uiState: UiState<out E, out T>,
    successContent: @Composable ((T) -> Unit),
    errorContent: @Composable ((E) -> Unit),
    topBar: @Composable (() -> Unit) = {},
    bottomContent: @Composable (() -> Unit) = {},
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    containerColor: Color = RETheme.colors.colorBackground,
    sheetContent: @Composable ColumnScope.() -> Unit = {},
    sheetPeekHeight: Dp = 0.dp,
    isLoading: Boolean = false,
    initialContent: @Composable (() -> Unit) = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    snackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        UnathorizedSnackbar(snackbarData = snackbarData)
    },
) {
    // The flag is re-read on each recomposition, so a change in `isEnabled()` switches between the
    // two scaffold copies.
    val feature = koinInject<Android16Feature>()
    RETheme {
        if (feature.isEnabled()) {
            // The caller's modifier is applied to a full-size box wrapping the scaffold
            Box(
                modifier = modifier
                    .fillMaxSize()
            ) {
                // RoundedCornerShape(16.dp, 16.dp) rounds only the top corners. With the default
                // `sheetPeekHeight` of 0.dp, a collapsed sheet shows nothing until `scaffoldState`
                // expands it.
                BottomSheetScaffold(
                    topBar = topBar,
                    snackbarHost = {
                        SnackbarHost(
                            hostState = snackbarHostState,
                            snackbar = snackbar
                        )
                    },
                    scaffoldState = scaffoldState,
                    sheetPeekHeight = sheetPeekHeight,
                    sheetShape = RoundedCornerShape(16.dp, 16.dp),
                    sheetContainerColor = RETheme.colors.colorBackground,
                    containerColor = containerColor,
                    sheetContent = sheetContent
                ) { paddings ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Exactly one branch renders per state; callers cannot override the
                        // GenericError, NetworkError or UnauthorizedError cases.
                        when (uiState) {
                            Initial -> initialContent()
                            is Success -> successContent(uiState.data)
                            is Error.GenericError -> ErrorViewComposeComponent(errorTypeType = ErrorViewType.GenericErrorType)
                            // NetworkError and UnauthorizedError are matched by equality, but
                            // GenericError is matched by type.
                            Error.NetworkError -> ErrorViewComposeComponent(errorTypeType = ErrorViewType.NetworkErrorType)
                            // This receives the same host state that the scaffold's SnackbarHost
                            // observes, so it shares the snackbar slot with the caller.
                            Error.UnauthorizedError -> UnauthorizedErrorComponent(snackbarHostState)
                            is Error.CustomError -> errorContent(uiState.error)
                        }
                        // `isLoading` is independent of `uiState`, so the loader can sit over any
                        // state, including Initial or an error. It is drawn after the state
                        // content, so it appears on top of it.
                        if (isLoading) LantevexLoading()
                        // `bottomContent` is drawn last, above both the state content and the
                        // loader, pinned to the bottom centre.
                        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                            bottomContent()
                        }
                    }
                }
            }
        } else {
            // This branch builds the same scaffold with no wrapping Box, so the content and
            // overlay order match the branch above.
            BottomSheetScaffold(
                topBar = topBar,
                snackbarHost = {
                    SnackbarHost(
                        hostState = snackbarHostState,
                        snackbar = snackbar
                    )
                },
                scaffoldState = scaffoldState,
                sheetPeekHeight = sheetPeekHeight,
                sheetShape = RoundedCornerShape(16.dp, 16.dp),
                sheetContainerColor = RETheme.colors.colorBackground,
                containerColor = containerColor,
                sheetContent = sheetContent
            ) { paddings ->
                Box(modifier = Modifier.fillMaxSize()) {
                    when (uiState) {
                        Initial -> initialContent()
                        is Success -> successContent(uiState.data)
                        is Error.GenericError -> ErrorViewComposeComponent(errorTypeType = ErrorViewType.GenericErrorType)
                        Error.NetworkError -> ErrorViewComposeComponent(errorTypeType = ErrorViewType.NetworkErrorType)
                        Error.UnauthorizedError -> UnauthorizedErrorComponent(snackbarHostState)
                        is Error.CustomError -> errorContent(uiState.error)
                    }
                    if (isLoading) LantevexLoading()
                    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                        bottomContent()
                    }
                }

            }
        }
    }
}
