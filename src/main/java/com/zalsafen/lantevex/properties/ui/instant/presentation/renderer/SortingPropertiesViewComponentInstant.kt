/*
 * Provides a SortingPropertiesViewComponent whose composable emits no UI. It ignores the sort
 * value, which may be null, and never reads or resets the shouldRefresh flag.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zalsafen.lantevex.properties.secondarybar.view.SortingPropertiesViewComponent
import org.koin.core.component.KoinComponent

class SortingPropertiesViewComponentInstant: SortingPropertiesViewComponent, KoinComponent {
    @Composable
    override fun GetComposable(value: String?, shouldRefresh: MutableState<Boolean>) {}
}
