/*
 * Draws a pill-shaped badge whose colour, fixed size, padding, icon size and text style all come
 * from BadgeType, with an optional icon followed by optional text, centred in one row. The
 * modifier order matters: clip comes before background so the colour gets rounded corners, and
 * size comes before padding so the padding stays inside the fixed size.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun BadgeComposeComponent(
    badgeType: BadgeType,
    modifier: Modifier = Modifier,
    text: String? = null,
    @DrawableRes icon: Int? = null
) {
    // The caller's modifier is applied first, so any size or padding it sets wraps outside the
    // badge's own.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .background(badgeType.backgroundColor)
            .size(badgeType.width, badgeType.height)
            .padding(
                start = if (badgeType.isGuideTour) 0.dp else badgeType.horizontalPadding,
                end = badgeType.horizontalPadding
            )
    ) {
        if (icon != null) {
            with(badgeType) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    colorFilter = if (isGuideTour.not()) {
                        ColorFilter.tint(textStyle.color)
                    } else null,
                    modifier = Modifier
                        .padding(end = if (text == null) 0.dp else iconPadding)
                        .size(iconSize)
                )
            }
        }
        // With neither icon nor text, the badge is an empty coloured pill of the type's size.
        if (text != null) {
            Text(
                text = text,
                style = badgeType.textStyle
            )
        }
    }
}
