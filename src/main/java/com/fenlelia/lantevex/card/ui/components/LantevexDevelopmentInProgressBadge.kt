/*
 * Shows a warning-type badge whose label is the under-construction string resource, drawn inside
 * RETheme so the badge can read the theme's values.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexDevelopmentInProgressBadge(
    modifier: Modifier = Modifier,
) {
    RETheme {
        LantevexBadge(
            modifier = modifier,
            type = BadgeType.warning,
            text = stringResource(R.string.badge_new_home_under_construction).uppercase(),
        )
    }
}
