/*
 * Contract for a bottom sheet bound to a single filter chip: one call wires the content to the
 * host lifecycle and to its results and close callbacks, the other opens it for a chip type.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi

@Deprecated(message = "Use ComposeSecondaryBarWithComposeLegacyViewModel instead")
interface IndividualFilterBottomSheet {

    fun renderContent(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner,
        onViewResults: () -> Unit,
        onCloseBottomsheet: () -> Unit,
    )

    fun displayBottomsheet(filterChipType: FilterChipTypeUi)
}
