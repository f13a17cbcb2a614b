package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlelia.lantevex.alerts.ui.components.demands.BannerWithSpotlight

class DemandsFragmentFeatureSpotlightContent(
    private val layoutCoordinates: LayoutCoordinates?,
    private val fragment: DemandsFragment
) {

    @Composable
    fun Content() {
        // Without coordinates nothing is drawn and the presenter is not told the spotlight was
        // shown. This body runs on every recomposition while coordinates are set.
        layoutCoordinates?.let {
            fragment.presenter.onFeatureSpotlightDisplayed()
            // Keyed on fragment so the same close lambda is reused across recompositions.
            val closeBanner = remember(fragment) {
                {
                    fragment.presenter.onCloseFeatureSpotlight(true)
                }
            }
            BannerWithSpotlight(
                layoutCoordinates = it,
                onClosed = closeBanner
            )
        }
    }
}
