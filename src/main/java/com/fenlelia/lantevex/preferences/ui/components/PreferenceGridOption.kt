/*
 * Renders one preference option as a clickable card: an icon tile tinted from the model's color
 * pair, an optional count badge, a title and a description. PreferenceGridOption wraps the Card in
 * a ripple configuration built from the same model, so the press feedback uses the model's first
 * color token. PreferenceOptionIcon draws the gradient tile from both tokens. A preview composes
 * one populated sample inside the app's preview theme.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.preferences.ui.components.model.PreferenceOptionUiModel.Grid
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme

@Composable
fun PreferenceGridOption(
    model: Grid,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The configuration is provided around the Card so that the Card's click indication reads it
    // from the composition local instead of the theme's default ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides model.optionRippleConfiguration()) {
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = RETheme.colors.colorSurface,
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 2.dp,
            ),
            border = BorderStroke(width = 1.dp, color = RETheme.colors.colorOnSurfaceDim5),
        ) {
            // Card content stacks vertically, so this row sits above the two texts that follow.
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                PreferenceOptionIcon(model)
                // The weighted spacer takes all leftover width, which keeps the icon at the start
                // and pushes any badge to the end edge.
                Spacer(modifier = Modifier.weight(1f))
                // A null or non-positive count shows no badge: 0 or -3 fail takeIf and nothing is
                // emitted, while 2 renders a small notification bubble reading "2".
                model.badgeCount?.takeIf { it > 0 }?.let { badgeCount ->
                    LantevexBubble(
                        bubbleType = BubbleType.notificationSmall,
                        text = badgeCount.toString(),
                    )
                }
            }
            Text(
                text = model.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.smallSubhead,
            )
            // The title has no vertical padding, so the 4dp top here is the only gap between the
            // two texts, and the 8dp bottom closes the card's inner spacing.
            Text(
                text = model.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 8.dp,
                    ),
                color = RETheme.colors.colorOnSurfaceDim3,
                style = RETheme.typography.caption2,
            )
        }
    }
}

@Composable
fun PreferenceOptionIcon(model: Grid) {
    // The Surface is transparent so the gradient background drawn by the modifier stays visible.
    // It fades from the first token at 0.12 alpha at the top to the second at 0.08 at the bottom.
    Surface(
        modifier = Modifier
            .size(48.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        model.colors.first.color(alpha = 0.12),
                        model.colors.second.color(alpha = 0.08),
                    ),
                ),
                shape = RoundedCornerShape(16.dp),
            ),
        color = Color.Transparent,
    ) {
        // The 10dp padding inside the 48dp tile leaves 28dp for the icon. The title doubles as its
        // accessibility description.
        Icon(
            painter = painterResource(id = model.icon),
            contentDescription = model.title,
            modifier = Modifier.padding(10.dp),
            tint = model.colors.first.color(),
        )
    }
}

/**
 * The ripple color is the same first token that tints the icon, so the press feedback matches the
 * icon's hue.
 */
@Composable
private fun Grid.optionRippleConfiguration(): RippleConfiguration =
    // this rippleAlpha represents 4% applied in all states
    RippleConfiguration(
        color = this.colors.first.color(),
        rippleAlpha = RippleAlpha(0.04f, 0.04f, 0.04f, 0.04f),
    )

@Composable
@Preview
@Suppress("Unused")
private fun PreferenceGridOptionPreview() = LantevexThemePreview {
    // Both color tokens are Primary here, so the tile gradient varies only in alpha. A badge count
    // of 2 exercises the badge path.
    PreferenceGridOption(
        model = Grid(
            icon = R.drawable.ic_revamp_document,
            title = "Diria si encantado Watson",
            colors = Grid.ColorToken.Primary to Grid.ColorToken.Primary,
            description = "Watson encontro el centro de toda la mala onda planetaria",
            badgeCount = 2,
        ),
        onClick = { },
    )
}
