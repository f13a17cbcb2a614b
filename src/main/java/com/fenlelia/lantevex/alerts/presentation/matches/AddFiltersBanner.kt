/*
 * Renders a full-width warning banner as a lazy list item, with the add-filters text as its
 * message and AddFiltersButtonContent as its action, both driven by the same activity.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.alerts.ui.components.matches.MatchesBannerStyle
import com.fenlelia.lantevex.alerts.ui.components.matches.MatchesListBanner
import com.zalsafen.lantevex.propertycard_ui.R

@Composable
internal fun LazyItemScope.AddFiltersBanner(activity: DemandMatchesListActivity) {
    // The banner gets no modifier other than full width, so it spans the whole row.
    val modifier = Modifier.fillMaxWidth()
    MatchesListBanner(
        modifier = modifier,
        matchesBannerStyle = MatchesBannerStyle.Warning,
        primaryLabel = "",
        supportingLabel = stringResource(id = R.string.demands_add_filters_banner_text),
        actionSlot = { AddFiltersButtonContent(activity) },
    )
}
