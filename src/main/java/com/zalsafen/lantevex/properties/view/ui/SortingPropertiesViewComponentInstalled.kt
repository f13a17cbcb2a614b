/*
 * Meets the sorting view component contract by handing GetComposable straight to
 * SortingPropertiesComposeContent, passing trackingOrigin and shouldRefresh through unchanged.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zalsafen.lantevex.properties.secondarybar.view.SortingPropertiesViewComponent
import org.koin.core.component.KoinComponent

internal class SortingPropertiesViewComponentInstalled : SortingPropertiesViewComponent, KoinComponent {

    @Composable
    override fun GetComposable(trackingOrigin: String?, shouldRefresh: MutableState<Boolean>) {
        SortingPropertiesComposeContent(trackingOrigin = trackingOrigin, shouldRefresh = shouldRefresh)
    }
}
