/*
 * Wraps HomeScreenContent in RETheme so everything it draws reads that theme. It keeps the
 * activity and UI state only to pass them on.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.runtime.Composable

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme

internal class HomeThemeContent(
    private val activity: HomeActivity,
    private val uiState: BaseViewModel.UiState,
) {

    @Composable
    operator fun invoke() {
        RETheme {
            HomeScreenContent(
                activity = activity,
                uiState = uiState
            ).invoke()
        }
    }
}
