/*
 * Publishes the app's color and typography tokens as composition locals and derives the Material 3
 * theme from them. RETheme gets a ThemeProvider from Koin, ProvideREElements installs its tokens,
 * and MaterialTheme reads them back.
 */
@file:JvmName("REThemeKt")

package com.fenlelia.realestate.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.compose.koinInject

/**
 * No default exists: reading it outside ProvideREElements throws.
 */
internal val LocalREColors = staticCompositionLocalOf<REColorsToken> {
    error("No REColorPalette provided")
}

internal val LocalRETypography = staticCompositionLocalOf<RETypography> {
    error("No RETypography provided")
}

@Composable
fun ProvideREElements(
    colors: REColorsToken,
    typography: RETypography,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalREColors provides colors,
        LocalRETypography provides typography,
        content = content
    )
}

@Composable
fun RETheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    val themeProvider: ThemeProvider = koinInject()
    ProvideREElements(themeProvider.colors(darkTheme), themeProvider.typography()) {
        // Runs inside the provider, so these reads return the tokens just supplied above.
        MaterialTheme(
            colorScheme = LocalREColors.current.materialColorScheme(),
            typography = LocalRETypography.current.materialTypography(),
            content = content
        )
    }
}
