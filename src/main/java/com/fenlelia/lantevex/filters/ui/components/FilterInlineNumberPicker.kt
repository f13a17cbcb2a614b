/*
 * Draws a row of equal-width number chips above a labelled switch, so the user can pick a count
 * and say whether it must match exactly. Chip taps and switch toggles both go through one
 * callback, which receives an item and the current switch value. The caller owns the selected item
 * and passes it back in as model. The switch keeps its own state, seeded from isChecked. The two
 * lists below supply "N+" and plain "N" labels for ids 1 to 5.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.filters.ui.components.internal.FilterChip
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Uses the same ids as anyItemsExact, so a given id has a label in either set.
 */
internal val anyItemsNoExact = listOf(
    FilterFieldItemUiModel(
        id = "1",
        label = "1+",
    ),
    FilterFieldItemUiModel(
        id = "2",
        label = "2+",
    ),
    FilterFieldItemUiModel(
        id = "3",
        label = "3+",
    ),
    FilterFieldItemUiModel(
        id = "4",
        label = "4+",
    ),
    FilterFieldItemUiModel(
        id = "5",
        label = "5+",
    ),
)

internal val anyItemsExact = listOf(
    FilterFieldItemUiModel(
        id = "1",
        label = "1",
    ),
    FilterFieldItemUiModel(
        id = "2",
        label = "2",
    ),
    FilterFieldItemUiModel(
        id = "3",
        label = "3",
    ),
    FilterFieldItemUiModel(
        id = "4",
        label = "4",
    ),
    FilterFieldItemUiModel(
        id = "5",
        label = "5",
    ),
)

@Composable
internal fun FilterInlineNumberPicker(
    items: List<FilterFieldItemUiModel>,
    isExactSelectionLabel: String,
    modifier: Modifier = Modifier,
    model: FilterFieldItemUiModel = items.first(),
    isChecked: Boolean = false,
    onSelectionChange: (FilterFieldItemUiModel, Boolean) -> Unit,
) {
    // Keyed on isChecked, so a new value from the caller resets the local switch state; between
    // such changes the switch toggles locally.
    var checked by remember(isChecked) { mutableStateOf(isChecked) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items.forEachIndexed { index, item ->
                val shape = when {
                    // The first chip rounds its left corners, the last its right, and middle chips
                    // stay square, so the row reads as one segmented control. With a single item
                    // only this branch matches, so its right corners stay square.
                    index == 0 -> RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp)
                    index == items.lastIndex -> RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp)
                    else -> RoundedCornerShape(0.dp)
                }

                FilterChip(
                    text = item.label,
                    icon = item.icon,
                    selected = item.id == model.id,
                    modifier = Modifier.weight(1f),
                    shape = shape,
                    onClick = { onSelectionChange(item, checked) },
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = isExactSelectionLabel,
                modifier = Modifier.weight(1f),
                style = RETheme.typography.small,
            )
            Switch(
                checked = checked,
                onCheckedChange = {
                    checked = it
                    onSelectionChange(model, checked)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = RETheme.colors.colorPrimary,
                    checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                    uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                    uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun FilterInlineNumberPickerPreview() {
    LantevexThemePreview {
        // Relies on the defaults, so the first item is selected and the switch is off.
        FilterInlineNumberPicker(
            items = anyItemsExact,
            isExactSelectionLabel = "Exact",
            modifier = Modifier.padding(12.dp),
            onSelectionChange = { _, _ -> },
        )
    }
}
