/*
 * Wraps REBadge so that the look of each badge shown here comes from a BadgeType value.
 * LantevexBadge turns the type's colours, icon size, padding, spacing, text style and shape into
 * REBadgeDefaults values. It passes the caller's modifier, text and icon through unchanged. The
 * composables after it each draw one or more badges with fixed labels, one set per BadgeType.
 */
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
 * All colours, sizes, spacing, text style and shape come from type, so callers choose only
 * the content: text, icon, or both.
 */
@Composable
fun LantevexBadge(
    type: BadgeType,
    modifier: Modifier = Modifier,
    text: String? = null,
    @DrawableRes icon: Int? = null
) {
    // Each call sets up its own RETheme around REBadge, whatever theme the caller is already in.
    RETheme {
        // The icon-to-text gap is set to 0.dp when text is null, so an icon-only badge gets no
        // trailing gap. A badge with text but no icon still gets type.iconTextSpacing.
        REBadge(
            modifier = modifier,
            colors = REBadgeDefaults.badgeColors(
                backgroundColor = type.backgroundColor,
                textColor = type.textColor,
                iconColor = type.iconColor
            ),
            sizes = REBadgeDefaults.badgeSizes(
                iconSize = type.iconSize
            ),
            spacing = REBadgeDefaults.badgeSpacing(
                contentPadding = type.contentPadding,
                iconTextSpace = if (text != null) type.iconTextSpacing else 0.dp
            ),
            typography = REBadgeDefaults.badgeTextStyle(typography = type.typography),
            shape = REBadgeDefaults.badgeShape(shape = type.shape),
            iconRes = icon,
            text = text
        )
    }
}

@Composable
fun Neutral() {
    // Places the three content mixes side by side with 4.dp gaps: text only, text with icon, and
    // icon only.
    Row {
        LantevexBadge(BadgeType.neutral, text = "Neutral")
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.neutral, text = "Neutral", icon = R.drawable.ic_wifi_signal)
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.neutral, icon = R.drawable.ic_icon_3d)
    }
}

@Composable
fun NeutralSmall() {
    // Shows the same three mixes as Neutral, using the neutralSmall type.
    Row {
        LantevexBadge(BadgeType.neutralSmall, text = "Neutral")
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.neutralSmall, text = "Neutral", icon = R.drawable.ic_wifi_signal)
        Spacer(Modifier.width(4.dp))
        LantevexBadge(BadgeType.neutralSmall, icon = R.drawable.ic_icon_3d)
    }
}

@Composable
fun Overlay() {
    LantevexBadge(BadgeType.overlay, text = "Overlay")
}

@Composable
fun Novelty() {
    LantevexBadge(BadgeType.novelty, text = "NOVEDAD")
}

@Composable
fun MatchType() {
    LantevexBadge(BadgeType.matchType, text = "Te has perdido")
}

@Composable
fun Opportunity() {
    LantevexBadge(BadgeType.opportunity, text = "OPORTUNIDAD")
}

@Composable
fun NewHome() {
    LantevexBadge(BadgeType.home, text = "OBRA NUEVA")
}

@Composable
fun Warning() {
    LantevexBadge(BadgeType.warning, text = "WARNING")
}

@Composable
fun Accent() {
    LantevexBadge(BadgeType.accent, text = "ACCENT")
}

@Composable
fun Error() {
    LantevexBadge(BadgeType.error, text = "ERROR")
}

@Composable
fun GuidedTour() {
    // This is the only single-badge sample that passes both text and an icon.
    LantevexBadge(BadgeType.guidedTour, text = "VISITA VIRTUAL GUIADA", icon = R.drawable.ic_ogt_avatar)
}

@Composable
fun Viewed() {
    LantevexBadge(BadgeType.viewed, text = "VISTO")
}

@Composable
fun Advertisement() {
    LantevexBadge(BadgeType.advertisement, text = "Anuncio patrocinado")
}

@Composable
fun Advice() {
    LantevexBadge(BadgeType.advice, text = "Consejo Lantevex")
}
