package com.fenlelia.lantevex.pta.presentation.screens

import androidx.compose.runtime.Composable

// Shared composable lambda rendering the error screen, used by its preview.
internal object ComposableSingletonsPtaErrorScreen {
    /**
     * Stored in an object so the same lambda instance is always reused.
     */
    val errorScreenContent: @Composable () -> Unit = {
        PtaErrorScreen()
    }
}
