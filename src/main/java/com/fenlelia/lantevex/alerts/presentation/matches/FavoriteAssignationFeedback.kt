/*
 * Draws a success-styled, auto-dismissing banner with the given message. Its visibility is tied to
 * the activity's bannerVisibility, and the activity's lifecycleScope runs the dismissal; closing
 * it lowers that same shared state.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType

@Composable
internal fun FavoriteAssignationFeedback(
    activity: DemandMatchesListActivity,
    message: String,
) {
    // The close lambda is remembered per activity instance, so recompositions pass the same lambda
    // instead of a new one each time.
    AutoDismissBannerComposeComponent(
        visibility = activity.bannerVisibility,
        coroutineScope = activity.lifecycleScope,
        message = message,
        viewType = BannerViewType.success,
        onBannerClosed = remember(activity) {
            { activity.bannerVisibility.value = false }
        }
    )
}
