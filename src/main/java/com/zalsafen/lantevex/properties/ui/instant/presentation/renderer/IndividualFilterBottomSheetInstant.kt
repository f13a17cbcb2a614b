/*
 * Implements IndividualFilterBottomSheet with both members doing nothing: renderContent starts no
 * work in the given lifecycle and never calls onViewResults or onCloseBottomsheet.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet

class IndividualFilterBottomSheetInstant : IndividualFilterBottomSheet {

    override fun renderContent(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner,
        onViewResults: () -> Unit,
        onCloseBottomsheet: () -> Unit
    ) {
    }

    /**
     * Every filter chip type is ignored, even on repeated calls, so no sheet is ever shown.
     */
    override fun displayBottomsheet(filterChipType: FilterChipTypeDomain) {
    }
}
