/*
 * Draws a horizontally scrolling row of filter controls from uiModel and forwards every click to
 * the caller's lambdas without holding any state of its own. The order is fixed: an AI search
 * button, a header button showing uiModel.badgeCounter, one chip per entry in uiModel.filters,
 * then a trailing button. The header button and the trailing button both call
 * onFiltersHeaderClicked.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons

@Composable
fun FiltersBar(
    uiModel: FiltersBarUiModel,
    onFiltersHeaderClicked: () -> Unit,
    onFiltersAISearchClicked: () -> Unit,
    onFilterClicked: (type: FilterChipTypeUi) -> Unit,
    onRemoveFilterClicked: (type: FilterChipTypeUi) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(align = Alignment.CenterVertically)
            .padding(vertical = 12.dp),
    ) {
        item {
            Spacer(size = 16.dp)
            FilterAISearchButton(
                onClicked = { onFiltersAISearchClicked() },
            )
            Spacer(size = 8.dp)
        }

        item {
            FilterHeaderButton(
                text = stringResource(id = R.string.filters),
                iconId = com.zalsafen.lantevex.base.ui.compose.R.drawable.ic_icons_bold_filters,
                onClicked = { onFiltersHeaderClicked() },
                count = uiModel.badgeCounter,
            )
            Spacer(size = 8.dp)
        }

        // Adds one item per filter in list order, and an empty list leaves only the fixed buttons;
        // the items have no keys, so they are tracked by position.
        uiModel.filters.forEach { filter ->
            item {
                FilterChipComposeComponent(
                    text = filter.label,
                    iconId = filter.icon,
                    onChipClicked = { onFilterClicked(filter.type) },
                    onRemoveFilterClicked = { onRemoveFilterClicked(filter.type) },
                    selected = filter.isActive,
                )
                Spacer(size = 8.dp)
            }
        }

        item {
            LantevexButtons.FlatSmallButton(
                text = stringResource(R.string.more_filters),
                onClick = { onFiltersHeaderClicked() },
            )
            Spacer(size = 16.dp)
        }
    }
}
