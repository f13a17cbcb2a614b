/*
 * Stacks a title and a subtitle in a surface-coloured column, with 8 dp of space above and below
 * and 4 dp between them. Text that runs too long ends in an ellipsis instead of growing the
 * header.
 */
package com.fenlelia.lantevex.alerts.ui.components.matches

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun MatchesListHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before background, so any padding it adds falls outside the
    // coloured area.
    Column(
        modifier = modifier.background(color = RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(8.dp))
        // The title may wrap onto a second line before it is ellipsized.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = RETheme.colors.colorOnSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = RETheme.typography.title2
        )
        Spacer(Modifier.height(4.dp))
        // The subtitle uses the dimmer colour and stays on a single line.
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = RETheme.colors.colorOnSurfaceDim2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.small
        )
        Spacer(Modifier.height(8.dp))
    }
}
