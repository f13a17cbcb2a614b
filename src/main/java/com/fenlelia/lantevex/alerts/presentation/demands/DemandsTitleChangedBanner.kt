/*
 * Shows an auto-dismissing success banner saying the demand title was changed, driven by the
 * fragment's shared bannerVisibility state and its lifecycle scope.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.alerts.presentation.R
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType

@Composable
internal fun DemandsFragment.DemandsTitleChangedBanner() {
    // The banner receives the same bannerVisibility state it is given as visibility, and a tap
    // sets that state to false.
    AutoDismissBannerComposeComponent(
        visibility = bannerVisibility,
        lifecycleScope = this.lifecycleScope,
        message = resources.getString(R.string.demands_change_title_correctly_modified),
        viewType = BannerViewType.success,
        onClickAction = { bannerVisibility.value = false }
    )
}
