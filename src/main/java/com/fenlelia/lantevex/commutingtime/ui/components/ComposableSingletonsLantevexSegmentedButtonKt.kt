/*
 * Provides one shared header lambda: a full-width, 20 dp high row with a Spanish question title in
 * the small-subhead style, then a 16 dp gap from the theme's Spacer. The title has weight 1f, so
 * it fills the row. The lambda emits the row and the gap as two siblings, so the caller's layout
 * decides how they are arranged.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsLantevexSegmentedButtonKt {
    // Header row with the question title, followed by a vertical gap
    internal val header: @Composable () -> Unit = { Row(modifier = Modifier.fillMaxWidth().height(20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) { Text(text = "¿Cómo te desplazas?", modifier = Modifier.weight(1f), style = RETheme.typography.smallSubhead) }; Spacer(16.dp) }
}
