/*
 * Wraps preview content so it renders under two preview themes, Lantevex then Habitaclia, through
 * the shared themes preview helper.
 */
package com.fenlelia.respain.debug.compose.preview

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent

@Composable
fun REThemePreview(
    content: @Composable () -> Unit
) = REThemesPreviewContent(
    themes = listOf(REPreviewTheme.Lantevex, REPreviewTheme.Habitaclia),
    content = content,
)
