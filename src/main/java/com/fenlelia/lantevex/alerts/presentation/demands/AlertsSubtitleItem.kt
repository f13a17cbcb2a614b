/*
 * Shows the text in alertsSubtitleText from the DemandsFragment receiver, in the RETheme body
 * style and on-surface color.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun DemandsFragment.AlertsSubtitleItem() {
    // There is no top padding, so the text sits directly under the content above it and keeps a 24
    // dp gap below.
    Text(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 24.dp
        ),
        text = alertsSubtitleText,
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )
}
