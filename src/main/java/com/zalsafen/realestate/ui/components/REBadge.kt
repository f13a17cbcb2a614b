/*
 * Draws a compact horizontal badge: an optional image followed by optional text inside a row. The
 * row's shape, background, padding, sizes, colours and text style all come from style holders,
 * each defaulting to the matching REBadgeDefaults factory. The icon and text appear only when
 * iconRes or text is non-null, so with both null the result is an empty shaped, padded row.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

@Composable
fun REBadge(
    modifier: Modifier = Modifier,
    colors: BadgeColors = REBadgeDefaults.badgeColors(),
    sizes: BadgeSizes = REBadgeDefaults.badgeSizes(),
    spacing: BadgeSpacing = REBadgeDefaults.badgeSpacing(),
    typography: BadgeTextStyle = REBadgeDefaults.badgeTextStyle(),
    shape: BadgeShape = REBadgeDefaults.badgeShape(),
    iconRes: Int? = null,
    text: String? = null,
) {
    // Modifier order matters: clipping before background confines the fill to the badge shape, and
    // padding after background keeps the padded margin coloured.
    Row(
        modifier = modifier
            .clip(shape.badgeShape())
            .background(colors.backgroundColor())
            .padding(spacing.badgeContentPadding()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Optional Icon
        iconRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "Badge icon",
                modifier = Modifier
                    .then(
                        if (text != null) Modifier.padding(spacing.badgeIconSpacing()) else Modifier
                    )
                    .size(sizes.iconSize()),
                colorFilter = colors.iconTint(),
            )
        }

        // Text
        text?.let {
            Text(
                text = it,
                color = colors.textColor(),
                style = typography.badgeTypography()
            )
        }
    }
}
