/*
 * Draws a selectable filter chip as a clickable card whose border, content and background colours
 * follow the `selected` flag. The caller owns the selection state and is expected to flip it from
 * `onClick`. Inside sits an optional leading icon and a single-line label, and the presence of an
 * icon switches the row from centred to start-aligned.
 */
package com.fenlelia.lantevex.filters.ui.components.internal

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.filters.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.cardElevationNone

@Composable
internal fun FilterChip(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    selected: Boolean = false,
    shape: Shape = RoundedCornerShape(6.dp),
    height: Dp = 40.dp,
    style: TextStyle = RETheme.typography.small,
    onClick: () -> Unit
) {
    // Each of the three colours is animated toward its target whenever `selected` changes, so
    // toggling fades rather than snaps; the labels only name the animations for tooling.
    val borderColor by animateColorAsState(
        targetValue = if (selected) RETheme.colors.colorPrimary
        else RETheme.colors.colorOnSurfaceDim5,
        label = "ChipBorderColor"
    )
    // Tints both the icon and the text through the card's content colour, so they stay in step
    // with the border.
    val contentColor by animateColorAsState(
        targetValue = if (selected) RETheme.colors.colorPrimary
        else RETheme.colors.colorOnSurface,
        label = "ChipContentColor"
    )
    val containerColor by animateColorAsState(
        targetValue = if (selected) RETheme.colors.colorPrimaryDim5
        else RETheme.colors.colorSurface,
        label = "ChipContainerColor"
    )

    // The fixed height is chained after the caller's modifier, and the 1dp border uses the
    // animated border colour.
    Card(
        onClick = onClick,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        elevation = CardDefaults.cardElevationNone(),
        border = BorderStroke(1.dp, borderColor),
        modifier = modifier
            .height(height)
    ) {
        // The Box and the Row each pad 8dp horizontally, so content sits 16dp in from each edge.
        Box(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                horizontalArrangement = if (icon != null) Arrangement.Start else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    // The label doubles as the icon's accessibility description.
                    Icon(painter = painterResource(icon), contentDescription = text)
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
                }
                // One line with ellipsis truncates long labels to the chip's width instead of
                // growing its height.
                Text(
                    text = text,
                    style = style,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Preview
@Composable
private fun ChipPreview() {
    LantevexThemePreview {
        // Shows the selected colours without an icon, which gives a centred label.
        FilterChip(
            text = "Single text selected",
            selected = true,
            onClick = { },
        )
    }
}

@Preview
@Composable
private fun ChipWithIconPreview() {
    LantevexThemePreview {
        // Shows the unselected colours with a leading icon and start alignment.
        FilterChip(
            text = "Single text with icon",
            icon = R.drawable.ic_re_actions_check_line,
            onClick = { },
        )
    }
}
