package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
        // shown. With them, the presenter is told once, not on every recomposition.
        layoutCoordinates?.let {
            LaunchedEffect(fragment) {
                fragment.presenter.onFeatureSpotlightDisplayed()
            }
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
