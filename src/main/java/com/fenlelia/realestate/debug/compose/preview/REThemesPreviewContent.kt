package com.fenlelia.realestate.debug.compose.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.fenlelia.realestate.theme.RETheme

/** The brands a preview can be drawn in. */
enum class REPreviewTheme {
    Lantevex,
    Habitaclia,
}

/**
 * Draws [content] once for each of [themes], one under the other, each inside the kit's theme
 * (RETheme, whose palette the app's ThemeProvider gives).
 */
@Composable
fun REThemesPreviewContent(
    themes: List<REPreviewTheme>,
    content: @Composable () -> Unit,
) {
    Column {
        themes.forEach { theme ->
            key(theme) {
                RETheme { content() }
            }
        }
    }
}
