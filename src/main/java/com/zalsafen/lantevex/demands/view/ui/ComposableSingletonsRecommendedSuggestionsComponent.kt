/*
 * Holds one top-level composable lambda that shows the loading indicator inside RETheme, so every
 * caller reuses the same instance.
 */
package com.zalsafen.lantevex.demands.view.ui

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

internal val recommendedSuggestionsLoading: @Composable () -> Unit = {
    RETheme {
        LantevexLoading()
    }
}
