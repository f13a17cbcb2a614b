/*
 * Lays out a screen that fills all available space and is painted with the theme's background
 * colour. Its children are stacked from the top and aligned to the start edge. The preview renders
 * inside the Lantevex preview theme.
 */
package com.fenlelia.lantevex.profile.ui.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ProfileChangePasswordScreen(
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    }
}

@Composable
@Preview
fun ProfileChangePasswordScreenPreview() {
    // Only the Lantevex theme is listed, so the preview renders in that single theme.
    REThemesPreviewContent(listOf(REPreviewTheme.Lantevex)) {
    }
}
