/*
 * Shows an auto-dismissing warning banner inside a ComposeView hosted by DemandsFragment. The
 * banner and the host view share one MutableState flag. When the banner's dismiss callback clears
 * that flag, the effect below collapses the whole view.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType

@Composable
internal fun DemandsLocationLevelContent(
    visible: MutableState<Boolean>,
    view: ComposeView,
    fragment: DemandsFragment,
) {
    RETheme {
        // Keyed on visible.value, so it reruns on each change of the flag. Only a false value
        // acts, setting the view to GONE; nothing here sets it back to VISIBLE.
        LaunchedEffect(visible.value) {
            if (visible.value.not()) {
                view.visibility = View.GONE
            }
        }
        AutoDismissBannerComposeComponent(
            visible = visible,
            scope = fragment.lifecycleScope,
            bannerViewType = BannerViewType.warning,
            message = fragment.getString(com.zalsafen.lantevex.properties.R.string.banner_demand_feedback_info_no_location_message)
        ) {
            // Clearing the shared flag is what triggers the effect above to hide the host view.
            visible.value = false
        }
    }
}
