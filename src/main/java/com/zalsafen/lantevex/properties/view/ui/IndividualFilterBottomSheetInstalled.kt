/*
 * Shows a single-filter bottom sheet in the activity's bottomSheetComposeView. renderContent
 * installs the composable, and displayBottomsheet later opens it for one chip type by changing
 * Compose state, which recomposes that content. The sheet's view-results and close actions set the
 * flag back to false.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet
import com.zalsafen.lantevex.properties.ui.R
import com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet.IndividualFilterBottomSheetComposeContent

class IndividualFilterBottomSheetInstalled(
    private val activity: BaseActivity
): IndividualFilterBottomSheet {

    /**
     * This is a plain field, not state, so a new value is read only when a change to
     * showBottomSheet triggers recomposition. It stays null until the first displayBottomsheet
     * call.
     */
    private var currentFilterChipType: FilterChipTypeUi? = null
    private var showBottomSheet: Boolean by mutableStateOf(false)

    /**
     * Looked up through the activity on every access, so the activity's layout must contain this
     * id whenever renderContent runs.
     */
    private val bottomSheetComposeView: ComposeView
        get() = activity.findViewById(R.id.bottomSheetComposeView)

    override fun renderContent(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner,
        onViewResults: () -> Unit,
        onCloseBottomsheet: () -> Unit,
    ) {
        bottomSheetComposeView.setContent {
            RETheme {
                IndividualFilterBottomSheetComposeContent(
                    lifecycleScope = lifecycleScope,
                    lifecycle = lifecycle,
                    lifecycleOwner = lifecycleOwner,
                    filterChipType = currentFilterChipType,
                    isVisible = showBottomSheet,
                    onViewResults = {
                        onViewResults()
                        showBottomSheet = false
                    },
                    onCloseBottomSheet = {
                        showBottomSheet = false
                        onCloseBottomsheet()
                    }
                )
            }
        }
    }

    override fun displayBottomsheet(filterChipType: FilterChipTypeUi) {
        // Set before the flag so that the recomposition caused by the next line already sees the
        // new chip type.
        currentFilterChipType = filterChipType
        showBottomSheet = true
    }
}
