/*
 * Renders a horizontally scrolling row of tappable icon-and-label items, highlights the one whose
 * id matches the selected item, and reports taps through a callback. The public picker owns the
 * row's scroll state, starts it at the selected item, and scrolls when the selection lands on an
 * edge item. Each row entry hands drawing to the private item composable, which animates one
 * shared colour for its icon and text.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Picker presented like radiobutton options, but these are presented as items of a horizontal list.
 */
@Composable
fun FilterInlineImagePicker(
    items: List<FilterFieldItemUiModel>,
    modifier: Modifier = Modifier,
    selected: FilterFieldItemUiModel? = null,
    onSelectionChange: (FilterFieldItemUiModel) -> Unit,
) {
    // indexOf gives -1 when nothing is selected or the selection is not in the list, so
    // coerceAtLeast(0) starts the row at the first item.
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = items.indexOf(selected).coerceAtLeast(0),
    )
    // Re-runs on every selection change. Example: items 3 to 7 are visible and item 7 is picked,
    // so the row scrolls to bring item 7 to the start. A selection missing from the list gives
    // index -1, which matches no visible index, so nothing scrolls.
    LaunchedEffect(selected) {
        selected?.let {
            val selectedIndex = items.indexOf(selected)
            // Scroll only when the selected item sits at an edge of the visible range
            state.layoutInfo.visibleItemsInfo.let { info ->
                if (selectedIndex == info.firstOrNull()?.index || selectedIndex == info.lastOrNull()?.index) {
                    state.animateScrollToItem(selectedIndex)
                }
            }
        }
    }

    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(items) {
            // Highlighting compares ids, so an equal-id copy of an item still shows as selected,
            // even if indexOf above fails to find it.
            val isSelected = it.id == selected?.id
            // Keeps the same click lambda across recompositions until the callback or the item
            // changes.
            val onClick = remember(onSelectionChange, it) {
                {
                    onSelectionChange(it)
                }
            }
            InlineImageItem(it, isSelected, onClick)
        }
    }
}

@Composable
private fun InlineImageItem(
    it: FilterFieldItemUiModel,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Animates between the primary colour and the dimmed colour whenever isSelected flips, and the
    // result tints both the icon and the label.
    val color by animateColorAsState(
        targetValue = if (isSelected) RETheme.colors.colorPrimary else RETheme.colors.colorOnSurfaceDim3,
        label = "Item ${it.label} color",
    )
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        color = Color.Transparent,
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Items without an icon throw an IllegalStateException during composition instead of
            // being skipped.
            val icon = it.icon ?: error("Icon not found for ${it.label}")
            Image(
                painter = painterResource(icon),
                contentDescription = it.label,
                colorFilter = ColorFilter.tint(color),
            )
            Text(
                text = it.label,
                color = color,
                style = RETheme.typography.caption1,
            )
        }
    }
}

@Preview
@Composable
private fun FilterInlineImagePickerPreview() {
    LantevexThemePreview {
    }
}
