package com.fenlelia.respain.debug.compose.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Marks a preview that is drawn with REThemePreview: one preview with a background, which the
 * themes of REThemePreview then repeat.
 */
@Preview(showBackground = true)
annotation class REThemePreview
