/*
 * Draws the header of the demands screen as a start-aligned column with 32dp top padding and 16dp
 * bottom and side padding. The column holds a themed title only when one is given. A preview
 * composable shows the header inside the app theme.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DemandsScreenTopBar(
    title: String? = null
) = Column(
    modifier = Modifier
        .padding(top = 32.dp, bottom = 16.dp)
        .padding(horizontal = 16.dp),
    verticalArrangement = spacedBy(4.dp),
    horizontalAlignment = Start
) {
    // A null title leaves the column empty, but its padding still takes up space.
    title?.let {
        Text(
            text = title,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.display4
        )
    }
}

/**
 * The preview passes no title, so it shows only the empty padded column.
 */
@Composable
fun DemandsScreenTopBarPreview() = LantevexThemePreview {
    DemandsScreenTopBar()
}
