package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The defaults throw, so reading either local outside ProvideLantevexElements fails at runtime. A
 * changed value recomposes everything below the provider.
 */
internal val LocalLantevexColors =
    staticCompositionLocalOf<LantevexColors> { error("No LantevexColorPalette provided") }
internal val LocalLantevexTypography =
    staticCompositionLocalOf<LantevexTypography> { error("No LantevexTypography provided") }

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
    ProvideLantevexElements(
        colors = if (darkTheme) lantevexDarkColors else lantevexLightColors,
        typography = lantevexTypography,
    ) {
        // This must run inside the provider. Reading LocalLantevexColors.current outside it would
        // hit the throwing default.
        MaterialTheme(
            colors = LocalLantevexColors.current.materialColors(),
            content = content
        )
    }
}
