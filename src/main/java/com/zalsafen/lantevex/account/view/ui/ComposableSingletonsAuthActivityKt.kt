package com.zalsafen.lantevex.account.view.ui

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

// Themed loading indicator shown by AuthActivity
internal val authLoadingContent: @Composable () -> Unit = @Composable {
    // Wrapped in RETheme so LantevexLoading picks up the theme's styling.
    RETheme {
        LantevexLoading()
    }
}
