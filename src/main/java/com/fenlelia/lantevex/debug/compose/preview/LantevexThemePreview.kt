package com.fenlelia.lantevex.debug.compose.preview

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent

/**
 * Preview wrapper that renders the content with the Lantevex preview theme
 * through the [REThemesPreviewContent] component.
 */
@Suppress("FunctionName")
@Composable
fun LantevexThemePreview(content: @Composable () -> Unit) {
    // Only the Lantevex theme is put in the list, so the content is not shown with other themes.
    REThemesPreviewContent(
        themes = listOf(REPreviewTheme.Lantevex),
        content = content,
    )
}
