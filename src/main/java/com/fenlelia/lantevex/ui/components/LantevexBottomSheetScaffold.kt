/*
 * Shows a themed Material 3 bottom sheet scaffold whose body is picked from a UiState. The caller
 * owns the scaffold state, top bar and sheet content. The body either uses caller-supplied slots
 * for the initial, success and custom-error states or uses built-in views for generic, network and
 * unauthorized errors.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.theme.RETheme

/**
 * sheetPeekHeight defaults to 0.dp, so a collapsed sheet shows nothing unless the caller passes a
 * height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <E, T> LantevexBottomSheetScaffold(
    scaffoldState: BottomSheetScaffoldState,
    topBar: @Composable () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit = {},
    sheetPeekHeight: Dp = 0.dp,
    uIState: UiState<E, T>,
    initialContent: @Composable () -> Unit = {},
    successContent: @Composable (data: T) -> Unit,
    errorContent: @Composable (error: E) -> Unit = {},
) {
    RETheme {
        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            topBar = topBar,
            sheetPeekHeight = sheetPeekHeight,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
            ),
            sheetContent = sheetContent,
            sheetContainerColor = RETheme.colors.colorBackground,
            containerColor = RETheme.colors.colorBackground,
            snackbarHost = { SnackbarHost(it) },
        ) {
            // errorContent is used only for CustomError; the other three error kinds ignore it and
            // render fixed components.
            when (uIState) {
                UiState.Initial -> initialContent()
                is UiState.Success -> successContent(uIState.data)
                is UiState.Error.GenericError -> ErrorViewComposeComponent(
                    errorTypeType = ErrorViewType.GenericErrorType,
                )

                UiState.Error.NetworkError -> ErrorViewComposeComponent(
                    errorTypeType = ErrorViewType.NetworkErrorType,
                )

                // The scaffold's own snackbarHostState is passed in, so any snackbar the component
                // shows appears through the SnackbarHost set above.
                UiState.Error.UnauthorizedError -> UnauthorizedErrorComponent(scaffoldState.snackbarHostState)
                is UiState.Error.CustomError -> errorContent(uIState.error)
            }
        }
    }
}
