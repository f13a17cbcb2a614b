/*
 * Exposes the current theme colors and typography read from LocalLantevexColors and
 * LocalLantevexTypography, so both can only be read during composition.
 */
package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.runtime.Composable

object LantevexTheme {
    val colors: LantevexColors
        @Composable
        get() = LocalLantevexColors.current

    val typography: LantevexTypography
        @Composable
        get() = LocalLantevexTypography.current
}
