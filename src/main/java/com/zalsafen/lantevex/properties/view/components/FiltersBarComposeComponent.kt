/*
 * Draws a horizontally scrolling filter bar, 56 dp tall, from a FiltersBarUiModel and passes every
 * tap to the caller's lambdas, holding no state itself. The row runs, in order: an AI search
 * button, a filters header button with uiModel.badgeCounter, one chip per uiModel.filters entry in
 * list order, and a more-filters button.
 */
package com.zalsafen.lantevex.properties.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.filters.ui.components.FilterAISearchButton
import com.fenlelia.lantevex.filters.ui.components.FilterChipComposeComponent
import com.fenlelia.lantevex.filters.ui.components.FilterHeaderButton
import com.fenlelia.lantevex.filters.ui.components.R
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.compose.R as BaseR

/**
 * Chip taps and removals hand back only the filter's type, so callers tell chips apart by
 * FilterChipTypeUi, not by position; modifier styles just the outer row.
 */
@Deprecated("")
@Composable
internal fun FiltersBarComposeComponent(
    uiModel: FiltersBarUiModel,
    onShowAllFiltersClicked: () -> Unit,
    onSingleFilterClicked: (FilterChipTypeUi) -> Unit,
    onRemoveSingleFilterClicked: (FilterChipTypeUi) -> Unit,
    onSearchAIClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item {
            // The 16 dp spacers at the very start and end pad the scrolled content, while each 8
            // dp spacer after an item sets the gap before the next one.
            Spacer(16.dp)
            FilterAISearchButton(
                onClicked = { onSearchAIClicked() }
            )
            Spacer(8.dp)
        }
        item {
            FilterHeaderButton(
                text = stringResource(id = R.string.filters),
                iconId = BaseR.drawable.ic_icons_bold_filters,
                onClicked = { onShowAllFiltersClicked() },
                modifier = Modifier
                    .padding(vertical = 12.dp),
                count = uiModel.badgeCounter
            )
            Spacer(8.dp)
        }
        // Each filter becomes its own lazy item; the index is used only for the test tag, so the
        // first chip is tagged Filter-0, and an empty list leaves just the three fixed items.
        uiModel.filters.forEachIndexed { index, filter ->
            item {
                // Uses the same 12 dp vertical padding as the header button, so both sit alike in
                // the row.
                FilterChipComposeComponent(
                    modifier = Modifier
                        .testTag("Filter-$index")
                        .padding(vertical = 12.dp),
                    text = filter.label,
                    iconId = filter.icon,
                    onChipClicked = {
                        onSingleFilterClicked(filter.type)
                    },
                    onRemoveFilterClicked = {
                        onRemoveSingleFilterClicked(filter.type)
                    },
                    selected = filter.isActive
                )
                Spacer(8.dp)
            }
        }
        item {
            // This opens the same all-filters action as the header button, through the same
            // onShowAllFiltersClicked.
            LantevexButtons.FlatSmallButton(
                onClick = { onShowAllFiltersClicked() },
                text = stringResource(R.string.more_filters),
            )
            Spacer(16.dp)
        }
    }
}
