/*
 * Supplies a FiltersBarComponent whose composable emits no UI, so no filters bar is drawn.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import org.koin.core.component.KoinComponent

class FiltersBarComponentInstant : FiltersBarComponent, KoinComponent {

    /**
     * The lifecycle arguments and both callbacks only match the interface; nothing is launched in
     * lifecycleScope, no callback is called and updateUi is never read or set.
     */
    @Composable
    override fun GetComposable(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner,
        onFiltersUpdated: () -> Unit,
        onDisplayBottomSheet: (FilterChipTypeDomain) -> Unit,
        updateUi: MutableState<Boolean>
    ) {

    }
}
