/*
 * Draws a badge as a horizontal row: an optional leading icon, the text, and an optional trailing
 * icon. The badge type picks the background colour, either from a caller-supplied list or from
 * theme colours. The badge size picks the text style and icon size. The corner radius depends on
 * whether a real click action was passed, so the helper functions all feed modifiers and styles
 * into the one composable.
 */
package com.fenlelia.android.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.android.composables.banner.DEFAULT_ACTION_FUN
import com.fenlelia.android.composables.theme.MotorColors
import com.fenlelia.android.composables.theme.MotorTheme

@Composable
public fun ADVBadge(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    badgeType: BadgeType,
    badgeSize: BadgeSize = BadgeSize.SMALL,
    badgeStyle: TextStyle? = null,
    badgeTextColor: Color? = null,
    badgeStylesList: List<Color>? = null,
    startIcon: Int? = null,
    endIcon: Int? = null,
    onClick: () -> Unit = DEFAULT_ACTION_FUN
) {
    // The clip comes before the background so the colour fills only the rounded shape. The row
    // stays clickable even with the default no-op action.
    Row(
        modifier = modifier
            .clip(getRounderCornerShapeWith(onClick))
            .background(getBadgeBackgroundColorFor(badgeType, badgeStylesList))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (startIcon != null) {
            // Each icon reuses the badge text as its content description. Its tint falls back to
            // white, the same fallback the text uses, so icons and text match.
            Icon(
                painter = painterResource(id = startIcon),
                contentDescription = text,
                modifier = Modifier
                    .padding(start = 8.dp, end = 4.dp)
                    .size(getIconSizeWith(badgeSize = badgeSize)),
                tint = badgeTextColor ?: Color.White
            )
        }
        // A non-null badgeStyle replaces the size-derived style entirely rather than merging with
        // it.
        Text(
            text = text,
            modifier = textModifier.padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 3.dp,
                top = 3.dp
            ),
            color = badgeTextColor ?: Color.White,
            textAlign = TextAlign.Center,
            style = badgeStyle ?: getTextSizeWith(badgeSize)
        )
        if (endIcon != null) {
            Icon(
                painter = painterResource(id = endIcon),
                contentDescription = text,
                modifier = Modifier
                    .padding(start = 4.dp, end = 8.dp)
                    .size(getIconSizeWith(badgeSize = badgeSize)),
                tint = badgeTextColor ?: Color.White
            )
        }
    }
}

/**
 * Only LARGE gets 20dp. SMALL and null both fall through to 16dp.
 */
fun getIconSizeWith(badgeSize: BadgeSize?): Dp {
    return when (badgeSize) {
        BadgeSize.LARGE -> 20.dp
        else -> 16.dp
    }
}

@Composable
fun getTextSizeWith(size: BadgeSize?): TextStyle {
    // The else branch handles a null size, which also gets the caption style.
    return when (size) {
        BadgeSize.LARGE -> MotorTheme.typography.body2
        BadgeSize.SMALL -> MotorTheme.typography.caption
        else -> MotorTheme.typography.caption
    }
}

// Clickable badges get more rounded corners than static ones
fun getRounderCornerShapeWith(action: () -> Unit): RoundedCornerShape {
    // The check compares the action with the default action, so any other lambda counts as
    // clickable. Even an empty lambda like { } gets the 12dp corners.
    return if (action != DEFAULT_ACTION_FUN)
        RoundedCornerShape(12.dp) else RoundedCornerShape(4.dp)
}

// A custom list overrides the theme colours, indexed by badge type
@Composable
fun getBadgeBackgroundColorFor(
    bannerType: BadgeType,
    list: List<Color>?
): Color {
    // Each type reads a fixed index from 0 to 4, so a custom list must have at least five entries.
    // For example, ERROR reads list[4]. A null list falls back to the theme colour.
    return when (bannerType) {
        BadgeType.NEUTRAL -> list?.let { it[0] } ?: MotorColors.accent
        BadgeType.INFO -> list?.let { list[1] } ?: MotorColors.hardBlue
        BadgeType.ACCENT -> list?.let { list[2] } ?: MotorColors.hardOrange
        BadgeType.SUCCESS -> list?.let { list[3] } ?: MotorColors.success
        BadgeType.ERROR -> list?.let { list[4] } ?: MotorColors.accent_dark
    }
}

/**
 * This is the plain case: default action, 4dp corners, caption text, no icons.
 */
@Preview
@Composable
fun AVDBadgePreview() {
    MotorTheme {
        ADVBadge(
            text = "badge",
            badgeType = BadgeType.NEUTRAL
        )
    }
}

/**
 * Icons are shown, but there is no action, so the corners stay at 4dp.
 */
@Preview
@Composable
fun AVDBadgePreviewWithIcons() {
    MotorTheme {
        ADVBadge(
            text = "badge",
            badgeType = BadgeType.NEUTRAL,
            startIcon = R.drawable.ic_removed,
            endIcon = R.drawable.ic_removed
        )
    }
}

@Preview
@Composable
fun AVDBadgePreviewWithIconsAndAction() {
    MotorTheme {
        // The empty onClick lambda differs from the default, so this badge gets 12dp corners.
        ADVBadge(
            text = "badge",
            badgeType = BadgeType.NEUTRAL,
            startIcon = R.drawable.ic_removed,
            endIcon = R.drawable.ic_removed,
            onClick = { }
        )
    }
}

@Preview
@Composable
fun AVDBadgePreviewWithAction() {
    MotorTheme {
        ADVBadge(
            text = "badge",
            badgeType = BadgeType.NEUTRAL,
            onClick = { }
        )
    }
}

@Preview
@Composable
fun AVDBadgeSizesPreview() {
    // LARGE switches the text to body2. Icons would be 20dp, but none are passed here.
    MotorTheme {
        ADVBadge(
            text = "badge",
            badgeType = BadgeType.NEUTRAL,
            badgeSize = BadgeSize.LARGE,
            onClick = { }
        )
    }
}
