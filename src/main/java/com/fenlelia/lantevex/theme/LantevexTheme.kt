package com.fenlelia.lantevex.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object LantevexTheme {
    /**
     * Retrieves the current [LantevexColors] at the call site's position in the hierarchy.
     */
    val colors: LantevexColors
        @Composable
        @ReadOnlyComposable
        get() = LocalLantevexColors.current

    /**
     * Reads LocalLantevexTypography, which throws if no LantevexTheme or ProvideLantevexElements
     * encloses the call site.
     */
    val typography: LantevexTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalLantevexTypography.current
}
