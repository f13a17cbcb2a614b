/*
 * Draws a rounded banner card for a matches list, with a title, a subtitle, and an optional icon,
 * trailing action and corner badge. A ConstraintLayout pushes the card 12dp below the top, and the
 * badge pins to the very top so it straddles the card's upper edge. The style only picks the card
 * color.
 */
package com.fenlelia.lantevex.alerts.ui.components.matches

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme

@Composable
fun MatchesListBanner(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    style: MatchesBannerStyle = MatchesBannerStyle.Info,
    @DrawableRes icon: Int? = null,
    badgeText: String? = null,
    action: (@Composable () -> Unit)? = null,
) = ConstraintLayout(
    modifier = modifier,
) {
    // Both references are created even when no badge is drawn; the badge reference then stays
    // unattached.
    val (badge, surface) = createRefs()
    Surface(
        modifier = Modifier.constrainAs(surface) {
            // The 12dp top margin leaves the strip the badge occupies, so the badge overlaps the
            // card's top edge instead of sitting fully inside it.
            top.linkTo(parent.top, 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        },
        shape = RoundedCornerShape(16.dp),
        color = when (style) {
            MatchesBannerStyle.Info -> RETheme.colors.colorInfoContainer
            MatchesBannerStyle.Warning -> RETheme.colors.colorAlertContainer
        },
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(
                    modifier = Modifier.padding(end = 4.dp),
                    painter = painterResource(id = icon),
                    contentDescription = title.ifBlank { subtitle },
                )
            }
            // Weight 1f gives the texts all width left after the icon and action, which keeps the
            // action at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = RETheme.typography.smallSubhead,
                    color = RETheme.colors.colorOnSurface,
                )
                // Only the subtitle is capped, at two lines ending in an ellipsis; the title wraps
                // without limit.
                Text(
                    text = subtitle,
                    style = RETheme.typography.smallExtra,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = RETheme.colors.colorOnSurface,
                )
            }
            action?.invoke()
        }
    }
    // Declared after the surface, so it draws on top of it; a null badgeText draws no badge.
    badgeText?.let {
        // The badge always uses the warning type whatever the style, and its text is lowercased,
        // so "NEW" shows as "new".
        LantevexBadge(
            modifier = Modifier.constrainAs(badge) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 8.dp)
            },
            type = BadgeType.warning,
            text = it.lowercase(),
        )
    }
}
