/*
 * Shows property-card status badges, each wrapped in RETheme with its text uppercased and a fixed
 * BadgeType. Construction, development-in-progress and development-finished put the badge in a
 * start-aligned, top-aligned Row. Viewed and match-type emit the badge bare. Callers choose a
 * function by status and pass the label.
 */
package com.zalsafen.lantevex.propertyCard.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme

@Composable
fun BadgeNewConstruction(text: String) = RETheme {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // uppercase() ignores the device locale, so "nuevo" always shows as "NUEVO".
        LantevexBadge(
            type = BadgeType.home,
            text = text.uppercase(),
        )
    }
}

@Composable
fun BadgeDevelopmentInProgress(text: String) = RETheme {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LantevexBadge(
            type = BadgeType.warning,
            text = text.uppercase(),
        )
    }
}

@Composable
fun BadgeDevelopmentFinished(text: String) = RETheme {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LantevexBadge(
            type = BadgeType.novelty,
            text = text.uppercase(),
        )
    }
}

/**
 * With no Row around the badge, its placement is left to whatever layout calls this.
 */
@Composable
fun BadgeViewed(text: String) = RETheme {
    LantevexBadge(
        type = BadgeType.viewed,
        text = text.uppercase(),
    )
}

@Composable
fun BadgeMatchType(text: String) = RETheme {
    LantevexBadge(
        type = BadgeType.matchType,
        text = text.uppercase(),
    )
}
