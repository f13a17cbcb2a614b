/*
 * Wraps a Material 3 BottomSheetScaffold in LantevexTheme and picks its body from the given
 * BaseViewModel.UiState. The bottom sheet and its content are fixed by the caller, while the body
 * changes with each new uIState. The same scaffoldState drives the sheet and supplies the snackbar
 * host that the unauthorized state posts to.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

@Composable
fun <E : Any, T : Any> LantevexBottomSheetScaffold(
    scaffoldState: BottomSheetScaffoldState,
    topBar: @Composable () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit = {},
    uIState: BaseViewModel.UiState<E, T>,
    initialContent: @Composable () -> Unit = {},
    successContent: @Composable (success: T) -> Unit,
    errorContent: @Composable (error: E) -> Unit = {}
) {
    LantevexTheme {
        // With sheetPeekHeight 0 the collapsed sheet is fully hidden, so it appears only when the
        // caller expands it through scaffoldState.
        BottomSheetScaffold(
            sheetContent = { sheetContent() },
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            topBar = topBar,
            snackbarHost = { SnackbarHost(hostState = it) },
            sheetContainerColor = LantevexTheme.colors.colorBackground
        ) {
            // Initial shows initialContent, which is empty by default. States not matched below
            // fall into the else branch and leave the body blank.
            when (uIState) {
                BaseViewModel.UiState.Initial -> {
                    initialContent()
                }

                is BaseViewModel.UiState.Success -> {
                    successContent(uIState.data)
                }

                is BaseViewModel.UiState.Error.GenericError -> {
                    ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
                }

                BaseViewModel.UiState.Error.NetworkError -> {
                    ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
                }

                BaseViewModel.UiState.Error.UnauthorizedError -> {
                    // Gets the snackbarHostState of this scaffold, the one shown by the
                    // snackbarHost lambda above, so its messages appear here.
                    UnauthorizedErrorComponent(scaffoldState.snackbarHostState)
                }

                is BaseViewModel.UiState.Error.CustomError -> {
                    // Only custom errors reach errorContent, with their payload of type E.
                    // Generic, network and unauthorized errors use the built-in views above.
                    errorContent(uIState.error)
                }

                else -> {
                }
            }
        }
    }
}
