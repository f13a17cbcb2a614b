/*
 * Contract for placing the filter bar into a classic view: the caller passes the host ComposeView,
 * the bar's UI model and one callback per user action.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel

@Deprecated(message = "Use ComposeSecondaryBarWithComposeLegacyViewModel instead")
interface FiltersBarComponent {

    /**
     * The chip-type callbacks report which chip was tapped or removed.
     */
    fun getComposable(
        composeView: ComposeView,
        uiModel: FiltersBarUiModel,
        onShowAllFiltersClicked: () -> Unit,
        onSingleFilterClicked: (FilterChipTypeUi) -> Unit,
        onRemoveSingleFilterClicked: (FilterChipTypeUi) -> Unit,
        onSearchAIClicked: () -> Unit,
        modifier: Modifier = Modifier,
    )
}
