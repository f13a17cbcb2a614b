/*
 * Lays out chips in a wrapping row with 8dp gaps and toggles each chip's membership in a snapshot
 * list owned by the caller. A chip is active when the list contains an equal item model, and
 * writing to the list recomposes the chips. The caller's callbacks run only after the list has
 * changed.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> MultipleSelectionChipGroupComposeComponent(
    modifier: Modifier = Modifier,
    items: List<ChipItemUiModel<T>>,
    selectedValues: SnapshotStateList<ChipItemUiModel<T>>,
    onItemUnselected: (ChipItemUiModel<T>) -> Unit = {},
    onItemSelected: (ChipItemUiModel<T>) -> Unit = {},
) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlowRow(
            horizontalGap = 8.dp,
            verticalGap = 8.dp,
        ) {
            // Callbacks are remembered per item and rebuilt only when the list, the item or the
            // callback changes. They ignore the chip's argument and use the captured item.
            items.forEach { item ->
                val onSelectItem = remember(selectedValues, item, onItemSelected) {
                    { _: ChipItemUiModel<T> ->
                        selectedValues.add(item)
                        onItemSelected(item)
                    }
                }
                val onUnselectItem = remember(selectedValues, item, onItemUnselected) {
                    {
                        selectedValues.remove(item)
                        onItemUnselected(item)
                    }
                }
                // Read on each recomposition, so the chip follows the list without keeping state
                // of its own.
                val isSelected = selectedValues.contains(item)

                ToggeableChipComposeComponent(
                    model = item,
                    onInactiveChipPressed = onSelectItem,
                    onActiveChipPressed = onUnselectItem,
                    modifier = Modifier.wrapContentHeight(),
                    isActive = isSelected,
                )
            }
        }
    }
}
