/*
 * Shows an error banner whose visibility is the fragment's own bannerVisibility state, and closes
 * the fragment's menu once when first composed.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Composable
internal fun DemandsTitleChangeErrorContent(
    fragment: DemandsFragment,
) {
    val coroutineScope = rememberCoroutineScope()

    // The Unit key runs this only on first composition, not on recomposition. The launch runs
    // closeMenu in a child of the composition scope, which is cancelled when this composable
    // leaves.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            fragment.closeMenu()
        }
    }

    AutoDismissBannerComposeComponent(
        visible = fragment.bannerVisibility,
        scope = fragment.lifecycleScope,
        message = fragment.resources.getString(com.fenlelia.lantevex.alerts.presentation.R.string.demands_change_title_generic_error),
        bannerViewType = BannerViewType.error
    ) {
        // Dismissing writes false straight into the fragment's shared flag.
        fragment.bannerVisibility.value = false
    }
}
