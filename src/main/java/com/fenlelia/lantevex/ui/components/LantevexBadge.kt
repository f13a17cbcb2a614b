package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REBadge
import com.zalsafen.realestate.ui.components.REBadgeDefaults

/**
 * All colours, sizes, spacing, text style and shape come from badgeType, so callers choose only
 * the content: text, icon, or both.
 */
@Composable
fun LantevexBadge(
    badgeType: BadgeType,
    modifier: Modifier = Modifier,
    text: String? = null,
    @DrawableRes iconRes: Int? = null
) {
    // Each badge sets up RETheme itself, so callers need not wrap it in the theme.
    RETheme {
        // The icon-to-text gap is zero when text is null, so an icon-only badge gets no empty
        // space beside the icon.
        REBadge(
            modifier = modifier,
            colors = REBadgeDefaults.badgeColors(
                backgroundColor = badgeType.backgroundColor,
                textColor = badgeType.textColor,
                iconColor = badgeType.iconColor
            ),
            sizes = REBadgeDefaults.badgeSizes(
                iconSize = badgeType.iconSize
            ),
            spacing = REBadgeDefaults.badgeSpacing(
                contentPadding = badgeType.contentPadding,
                iconTextSpace = if (text != null) badgeType.iconTextSpacing else 0.dp
            ),
            typography = REBadgeDefaults.badgeTextStyle(typography = badgeType.typography),
            shape = REBadgeDefaults.badgeShape(shape = badgeType.shape),
            iconRes = iconRes,
            text = text
        )
    }
}

/**
 * Shows the three content cases side by side, 4.dp apart: text only, icon plus text, and icon
 * only.
 */
@Composable
fun Neutral() {
    Row {
        LantevexBadge(BadgeType.Neutral, text = "Neutral")
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.Neutral, text = "Neutral", iconRes = R.drawable.ic_wifi_signal)
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.Neutral, iconRes = R.drawable.ic_icon_3d)
    }
}

/**
 * Shows the same three content cases as Neutral, using the small variant.
 */
@Composable
fun NeutralSmall() {
    Row {
        LantevexBadge(BadgeType.NeutralSmall, text = "Neutral")
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.NeutralSmall, text = "Neutral", iconRes = R.drawable.ic_wifi_signal)
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.NeutralSmall, iconRes = R.drawable.ic_icon_3d)
    }
}

@Composable
fun Overlay() {
    LantevexBadge(BadgeType.Overlay, text = "Overlay")
}

@Composable
fun Novelty() {
    LantevexBadge(BadgeType.Novelty, text = "NOVEDAD")
}

@Composable
fun MatchType() {
    LantevexBadge(BadgeType.MatchType, text = "Te has perdido")
}

@Composable
fun Opportunity() {
    LantevexBadge(BadgeType.Opportunity, text = "OPORTUNIDAD")
}

@Composable
fun NewHome() {
    LantevexBadge(BadgeType.Home, text = "OBRA NUEVA")
}

@Composable
fun Warning() {
    LantevexBadge(BadgeType.Warning, text = "WARNING")
}

@Composable
fun Accent() {
    LantevexBadge(BadgeType.Accent, text = "ACCENT")
}

@Composable
fun Error() {
    LantevexBadge(BadgeType.Error, text = "ERROR")
}

@Composable
fun GuidedTour() {
    LantevexBadge(BadgeType.GuidedTour, text = "VISITA VIRTUAL GUIADA", iconRes = R.drawable.ic_ogt_avatar)
}

@Composable
fun Viewed() {
    LantevexBadge(BadgeType.Viewed, text = "VISTO")
}

@Composable
fun Advertisement() {
    LantevexBadge(BadgeType.Advertisement, text = "Anuncio patrocinado")
}

@Composable
fun Advice() {
    LantevexBadge(BadgeType.Advice, text = "Consejo Lantevex")
}
