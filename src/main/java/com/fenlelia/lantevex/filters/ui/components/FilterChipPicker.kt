/*
 * Lays out filter chips in a grid of two per row and turns each tap into a new selection list for
 * the caller. The pickers keep no selection state of their own, so the caller must store each
 * emitted list and pass it back as selectedItems, as the previews do. FilterChipSinglePicker
 * adapts a single nullable item to the list-based FilterChipPicker. Membership is decided by item
 * id, and the SelectMode variant (Single, Multiple or MultipleOrAll) picks which list a tap
 * produces, or whether a callback fires at all.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.fenlelia.lantevex.filters.ui.components.SelectMode.Multiple
import com.fenlelia.lantevex.filters.ui.components.SelectMode.MultipleOrAll
import com.fenlelia.lantevex.filters.ui.components.SelectMode.Single
import com.fenlelia.lantevex.filters.ui.components.internal.FilterChip
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel

/**
 * A null selectedItem becomes an empty list, and firstOrNull maps an emitted empty list back to
 * null. In Single mode the shown branches only ever emit an empty list or a one-item list.
 */
@Composable
public fun FilterChipSinglePicker(
    items: List<FilterFieldItemUiModel>,
    modifier: Modifier = Modifier,
    selectedItem: FilterFieldItemUiModel? = null,
    allowNoSelection: Boolean = false,
    onSelectionChange: (FilterFieldItemUiModel?) -> Unit,
) {
    FilterChipPicker(
        items = items,
        mode = Single(allowNoSelection),
        modifier = modifier,
        selectedItems = if (selectedItem != null) listOf(selectedItem) else emptyList(),
        onSelectionChanged = { selection -> onSelectionChange(selection.firstOrNull()) },
    )
}

@Composable
public fun FilterChipPicker(
    items: List<FilterFieldItemUiModel>,
    mode: SelectMode,
    modifier: Modifier = Modifier,
    selectedItems: List<FilterFieldItemUiModel> = emptyList(),
    onSelectionChanged: (List<FilterFieldItemUiModel>) -> Unit,
) {
    // Rebuilt on every recomposition; chips count as selected by id alone, so passed items need
    // only share ids with entries of items.
    val selectedIds = selectedItems.map { it.id }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = 4.dp,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Five items give the rows [1,2], [3,4] and [5].
        items.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEach { item ->
                    val isSelected = item.id in selectedIds

                    // Weight 1f splits each row's width evenly between its chips.
                    FilterChip(
                        text = item.label,
                        icon = item.icon,
                        modifier = Modifier.weight(1f),
                        selected = isSelected,
                    ) {
                        when (mode) {
                            is Multiple -> {
                                // When the tapped chip is the only one selected and
                                // allowNoSelection is false, no branch matches and no callback
                                // fires, so one chip stays selected. For example, with [1,2,3]
                                // selected, tapping 2 emits [1,3] and tapping 4 emits [1,2,3,4].
                                if (item.id in selectedIds && selectedIds.size == 1 && mode.allowNoSelection) {
                                    onSelectionChanged(emptyList())
                                } else if (item.id in selectedIds && selectedIds.size > 1) {
                                    onSelectionChanged(selectedItems.filter { it.id != item.id })
                                } else if (item.id !in selectedIds) {
                                    onSelectionChanged(selectedItems + item)
                                }
                            }

                            is Single -> {
                                // When the tapped chip is already selected and allowNoSelection is
                                // false, nothing is emitted. Tapping any other chip replaces the
                                // selection.
                                if (item.id in selectedIds && mode.allowNoSelection) {
                                    onSelectionChanged(emptyList())
                                } else if (item.id !in selectedIds) {
                                    onSelectionChanged(listOf(item))
                                }
                            }

                            is MultipleOrAll -> {
                                // Deselecting the only selected item falls back to the "all" item
                                if (
                                    (item.id in selectedIds && selectedIds.size == 1) &&
                                    (items.indexOf(item) != mode.allItemIndex)
                                ) {
                                    // With MultipleOrAll(0) and only Item 3 selected, tapping Item
                                    // 3 emits [Item 1]. If the all item is the sole selection,
                                    // this branch and those below all skip, so the tap does
                                    // nothing.
                                    onSelectionChanged(listOf(items[mode.allItemIndex]))
                                    return@FilterChip
                                }

                                // With several items selected, the "all" item can't be deselected
                                if (item.id in selectedIds && selectedIds.size > 1 &&
                                    items.indexOf(item) == mode.allItemIndex
                                ) {
                                    return@FilterChip
                                } else if (item.id in selectedIds && selectedIds.size > 1) {
                                    // A non-all item is dropped while at least one other selected
                                    // item remains.
                                    onSelectionChanged(selectedItems.filter { it.id != item.id })
                                    return@FilterChip
                                }

                                if (
                                    (item.id !in selectedIds) &&
                                    (items.indexOf(item) != mode.allItemIndex)
                                ) {
                                    // Picking a regular item removes the all item. With
                                    // MultipleOrAll(0) and [Item 1] selected, tapping Item 3 emits
                                    // [Item 3].
                                    onSelectionChanged(
                                        selectedItems.filter {
                                            it.id != items[mode.allItemIndex].id
                                        } + item,
                                    )
                                } else if (
                                    (item.id !in selectedIds) &&
                                    (items.indexOf(item) == mode.allItemIndex)
                                ) {
                                    // Picking the all item clears every other choice; [Item 2,
                                    // Item 4] becomes [Item 1].
                                    onSelectionChanged(listOf(items[mode.allItemIndex]))
                                }
                            }
                        }
                    }

                    // Only a lone chip in the last row gets this spacer, which takes the other
                    // half so the chip keeps the same width as chips in full rows.
                    if (rowItems.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun FilterChipSinglePickerPreview() {
    LantevexThemePreview {
        FilterChipSinglePicker(
            items = anyItems,
            onSelectionChange = {},
        )
    }
}

@Composable
@Preview
private fun FilterChipSinglePickerAllowNoSelectionPreview() {
    LantevexThemePreview {
        FilterChipSinglePicker(
            items = anyItems,
            allowNoSelection = true,
            onSelectionChange = {},
        )
    }
}

@Composable
@Preview
private fun FilterChipMultiPickerPreview() {
    LantevexThemePreview {
        // The remembered state receives each emitted list so taps visibly change the chips.
        var selectedItems: List<FilterFieldItemUiModel> by remember {
            mutableStateOf(anyItems.subList(0, 3))
        }
        FilterChipPicker(
            items = anyItems,
            mode = Multiple(),
            selectedItems = selectedItems,
            onSelectionChanged = { items -> selectedItems = items },
        )
    }
}

@Composable
@Preview
private fun FilterChipMultiPickerAllowNoSelectionPreview() {
    LantevexThemePreview {
        var selectedItems: List<FilterFieldItemUiModel> by remember {
            mutableStateOf(anyItems.subList(0, 3))
        }
        FilterChipPicker(
            items = anyItems,
            mode = Multiple(allowNoSelection = true),
            selectedItems = selectedItems,
            onSelectionChanged = { items -> selectedItems = items },
        )
    }
}

@Composable
@Preview
private fun FilterChipMultiOrAllPickerPreview() {
    LantevexThemePreview {
        var selectedItems: List<FilterFieldItemUiModel> by remember {
            // Starts with the item at index 0, which matches the all index passed to
            // MultipleOrAll(0).
            mutableStateOf(listOf(anyItems[0]))
        }
        FilterChipPicker(
            items = anyItems,
            mode = MultipleOrAll(0),
            selectedItems = selectedItems,
            onSelectionChanged = { items -> selectedItems = items },
        )
    }
}

/**
 * Five sample items, so the last row holds a single chip and shows the spacer case.
 */
private val anyItems: List<FilterFieldItemUiModel> = listOf(
    FilterFieldItemUiModel("1", "Item 1"),
    FilterFieldItemUiModel("2", "Item 2"),
    FilterFieldItemUiModel("3", "Item 3"),
    FilterFieldItemUiModel("4", "Item 4"),
    FilterFieldItemUiModel("5", "Item 5"),
)
