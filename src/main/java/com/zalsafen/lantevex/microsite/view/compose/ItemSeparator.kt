/*
 * Draws a horizontal divider that fills the available width, with 16.dp of empty space above it
 * and 16.dp below it.
 */
package com.zalsafen.lantevex.microsite.view.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ItemSeparator() {
    // Padding is applied after fillMaxWidth, so it adds space around the line without making the
    // line thicker.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    )
}
