/*
 * Shows the opportunity badge: the localized label is uppercased and drawn in the opportunity
 * badge style, with the caller's modifier passed through.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

@Composable
fun LantevexOpportunityBadge(modifier : Modifier = Modifier) {

    LantevexBadge(BadgeType.opportunity, modifier, stringResource(R.string.badge_opportunity).uppercase())

}
