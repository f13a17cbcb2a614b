/*
 * Shows a novelty-type badge labelled with the finished-new-home string resource, inside the app
 * theme, placed by the caller's modifier.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme

/**
 * Lantevex development completed badge
 *
 * @param modifier [Modifier]
 */
@Composable
fun LantevexDevelopmentCompletedBadge(
    modifier: Modifier = Modifier
) {
    RETheme {
        // uppercase() applies locale-invariant rules, so the label's casing does not follow the
        // device language.
        LantevexBadge(
            modifier = modifier,
            type = BadgeType.novelty,
            text = stringResource(R.string.badge_new_home_finished).uppercase()
        )
    }
}
