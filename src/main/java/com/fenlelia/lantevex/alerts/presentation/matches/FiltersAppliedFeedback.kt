/*
 * Shows the filters-applied success banner with a fixed string resource from the properties
 * module. It works like FavoriteAssignationFeedback: it shares the activity's bannerVisibility,
 * runs in its lifecycleScope, and lowers that visibility when closed.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.properties.R

@Composable
internal fun FiltersAppliedFeedback(activity: DemandMatchesListActivity) {
    // The message is resolved with stringResource during composition, so it follows the current
    // configuration's locale.
    AutoDismissBannerComposeComponent(
        visibility = activity.bannerVisibility,
        coroutineScope = activity.lifecycleScope,
        message = stringResource(R.string.demands_add_filters_feedback),
        viewType = BannerViewType.success,
        onBannerClosed = remember(activity) {
            { activity.bannerVisibility.value = false }
        }
    )
}
