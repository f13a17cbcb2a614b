/*
 * Renders the filters bar into a ComposeView the caller supplies. It sets the view's content to
 * FiltersBarComposeComponent inside RETheme, passing the UI model, the modifier and the four click
 * callbacks straight through unchanged.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import com.zalsafen.lantevex.properties.view.components.FiltersBarComposeComponent

/**
 * Holds no state, so each call to getComposable rebuilds the view's content only from the
 * arguments it is given.
 */
class FiltersBarComponentInstalled: FiltersBarComponent {

    override fun getComposable(
        composeView: ComposeView,
        uiModel: FiltersBarUiModel,
        onShowAllFiltersClicked: () -> Unit,
        onSingleFilterClicked: (FilterChipTypeUi) -> Unit,
        onRemoveSingleFilterClicked: (FilterChipTypeUi) -> Unit,
        onSearchAIClicked: () -> Unit,
        modifier: Modifier
    ) {
        composeView.apply {
            // setContent replaces any composition the view already holds, so calling again with a
            // new uiModel redraws the bar with it.
            setContent {
                RETheme {
                    FiltersBarComposeComponent(
                        uiModel = uiModel,
                        onShowAllFiltersClicked = onShowAllFiltersClicked,
                        onSingleFilterClicked = onSingleFilterClicked,
                        onRemoveSingleFilterClicked = onRemoveSingleFilterClicked,
                        onSearchAIClicked = onSearchAIClicked,
                        modifier = modifier
                    )
                }
            }
        }
    }
}
