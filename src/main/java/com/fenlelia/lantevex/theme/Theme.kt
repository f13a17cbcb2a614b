/*
 * Declares composition locals for the palette and typography, a provider that installs both, and a
 * theme entry that chooses light or dark colors. Any read of LantevexTheme.colors or
 * LantevexTheme.typography must happen inside the content of one of these two functions.
 */
package com.fenlelia.lantevex.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The default lambda calls error, so reading this local with no provider above it throws
 * IllegalStateException.
 */
internal val LocalLantevexColors = staticCompositionLocalOf<LantevexColors>() {
    error("No LantevexColorPalette provided")
}
internal val LocalLantevexTypography = staticCompositionLocalOf<LantevexTypography> {
    error("No LantevexTypography provided")
}

@Composable
fun ProvideLantevexElements(
    colors: LantevexColors,
    typography: LantevexTypography,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalLantevexColors provides colors,
        LocalLantevexTypography provides typography,
        content = content
    )
}

@Composable
fun LantevexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting; true selects the dark palette, and anything else
    // selects the light palette.
    val colors = when {
        darkTheme -> lantevexThemeDarkColors
        else -> lantevexThemeLightColors
    }
    val typography = lantevexThemeTypography

    ProvideLantevexElements(
        colors = colors,
        typography = typography,
    ) {

        // Runs inside the provider, so current returns the colors just supplied. The Material
        // theme receives colors only.
        MaterialTheme(
            colors = LocalLantevexColors.current.materialColors(),
            content = content
        )

    }
}
