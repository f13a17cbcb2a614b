/*
 * Shows a themed filter chip with a single-line label that calls its callback only when it is not
 * already selected. When unselected it has the background colour with on-surface text. When
 * selected the colours invert to a primary container with background-coloured text, and the border
 * uses the primary colour.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.fenlelia.realestate.theme.RETheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableChipComposeComponent(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The height is pinned to the library's default filter chip height.
    val chipModifier = Modifier.height(FilterChipDefaults.Height)
    // The border's enabled flag is kept equal to the chip's own enabled value, true.
    val chipBorder = FilterChipDefaults.filterChipBorder(
        enabled = true,
        selected = selected,
        borderColor = RETheme.colors.colorPrimary
    )
    // Selection swaps the roles of the colours, so colorBackground becomes the label colour over a
    // colorPrimary container.
    val chipColors = FilterChipDefaults.filterChipColors(
        containerColor = RETheme.colors.colorBackground,
        labelColor = RETheme.colors.colorOnSurface,
        selectedContainerColor = RETheme.colors.colorPrimary,
        selectedLabelColor = RETheme.colors.colorBackground
    )
    FilterChip(
        selected = selected,
        onClick = { if (!selected) onClick() },
        label = {
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.small
            )
        },
        modifier = chipModifier,
        enabled = true,
        colors = chipColors,
        border = chipBorder
    )
}
