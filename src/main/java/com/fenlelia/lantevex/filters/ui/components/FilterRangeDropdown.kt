/*
 * Shows a minimum and a maximum picker side by side, both choosing from the same item list and
 * reporting the range upward as a pair. The pair is not stored here: the caller passes it in as
 * selectedItemsPair and gets each change through onSelectionChanged. Each field keeps only its own
 * open/closed flag and opens a modal list dialog when tapped. The dialog hands the picked item
 * back to its field, which closes itself and passes the item to the range logic. That logic
 * compares list positions so the minimum does not end up past the maximum.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.cardElevationNone
import com.zalsafen.lantevex.baseui.R

@Composable
fun FilterRangeDropdown(
    minFieldLabel: String,
    maxFieldLabel: String,
    items: List<FilterFieldItemUiModel>,
    modifier: Modifier = Modifier,
    minFieldHint: String = "",
    maxFieldHint: String = "",
    selectedItemsPair: Pair<FilterFieldItemUiModel?, FilterFieldItemUiModel?>? = null,
    onSelectionChanged: (Pair<FilterFieldItemUiModel?, FilterFieldItemUiModel?>) -> Unit,
) {
    // Both fields take weight 1f, so they split the width left over after the 16dp spacer equally.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Positions come from items.indexOf, so they depend on the item model's equality. A
        // missing current maximum gives index -1, and then the new minimum is always kept with the
        // old maximum.
        FilterRangeDropdownItem(
            modifier = Modifier.Companion.weight(1f),
            label = minFieldLabel,
            hint = minFieldHint,
            items = items,
            selectedItem = selectedItemsPair?.first,
            onSelect = { newMin ->
                val currentMax = selectedItemsPair?.second
                val currentMaxIndex = currentMax?.let { items.indexOf(it) } ?: -1
                val newMinIndex = items.indexOf(newMin)
                // A minimum above the current maximum collapses the range onto the new value
                if (newMinIndex > currentMaxIndex && currentMaxIndex > 0) {
                    // For example, with items 10, 20, 30 and the maximum at 20 (index 1), picking
                    // minimum 30 (index 2) reports (30, 30). This only happens when the current
                    // maximum sits at index 1 or later.
                    onSelectionChanged(Pair(newMin, newMin))
                } else {
                    // Otherwise only the first value changes, and the existing maximum, null or
                    // not, is kept.
                    onSelectionChanged(Pair(newMin, selectedItemsPair?.second))
                }
            },
        )
        Spacer(Modifier.Companion.width(16.dp))
        // Same list as the minimum field, so both picker dialogs offer identical choices.
        FilterRangeDropdownItem(
            modifier = Modifier.Companion.weight(1f),
            label = maxFieldLabel,
            hint = maxFieldHint,
            items = items,
            selectedItem = selectedItemsPair?.second,
            onSelect = { newMax ->
                val currentMin = selectedItemsPair?.first
                val currentMinIndex = currentMin?.let { items.indexOf(it) } ?: -1
                val newMaxIndex = items.indexOf(newMax)
                // A maximum below the current minimum collapses the range onto the new value
                if (newMaxIndex < currentMinIndex && newMaxIndex > 0) {
                    // For example, with the minimum at 30 (index 2), picking maximum 20 (index 1)
                    // reports (20, 20). With no minimum, currentMinIndex is -1 and this branch is
                    // never taken.
                    onSelectionChanged(Pair(newMax, newMax))
                } else {
                    // Otherwise only the second value changes, even when the new maximum is at
                    // index 0 and below the minimum.
                    onSelectionChanged(Pair(selectedItemsPair?.first, newMax))
                }
            },
        )
    }
}

/**
 * Draws one labelled, read-only field showing the selected item's label, or the hint when nothing
 * is selected. A tap on the field opens the picker dialog. The dialog's visibility lives in local
 * remembered state, so each of the two fields in the row opens and closes its own dialog.
 */
@Composable
private fun FilterRangeDropdownItem(
    modifier: Modifier,
    label: String,
    hint: String,
    items: List<FilterFieldItemUiModel>,
    selectedItem: FilterFieldItemUiModel?,
    onSelect: (FilterFieldItemUiModel) -> Unit,
) {
    val showDialog = remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = RETheme.colors.colorOnSurfaceDim1,
            style = RETheme.typography.small,
        )
        // The field is disabled, read-only and not focusable, so no keyboard or cursor appears and
        // onValueChange never needs to do anything. The disabled colors are the ones shown on
        // screen, and they are set to match the normal look.
        OutlinedTextField(
            value = selectedItem?.label ?: "",
            onValueChange = { /* No-op */ },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .focusable(enabled = false)
                .clickable(interactionSource = null, indication = null) { showDialog.value = true },
            enabled = false,
            readOnly = true,
            placeholder = { Text(hint) },
            trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
            maxLines = 1,
            shape = RoundedCornerShape(6.dp),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
                unfocusedTextColor = RETheme.colors.colorOnSurface,
                unfocusedContainerColor = RETheme.colors.colorBackground,
                unfocusedBorderColor = RETheme.colors.colorOnSurfaceDim2,
                unfocusedTrailingIconColor = RETheme.colors.colorOnSurfaceDim2,
                disabledBorderColor = RETheme.colors.colorOnSurfaceDim2,
                disabledTextColor = RETheme.colors.colorOnSurface,
                disabledPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
                disabledTrailingIconColor = RETheme.colors.colorOnSurfaceDim2,
            ),
        )
    }
    // Choosing an item first forwards it and then clears the flag, so the range callback runs
    // before the dialog leaves composition.
    if (showDialog.value) {
        FilterRangeDropdownDialog(
            title = label,
            items = items,
            selectedItem = selectedItem,
            onDismiss = { showDialog.value = false },
            onSelect = {
                onSelect(it)
                showDialog.value = false
            },
        )
    }
}

/**
 * Full-screen-capable modal that lists every item with a radio button, marks the current selection
 * and reports a tap through onSelect. Closing is done through onDismiss, which the close icon, the
 * bottom button and the back press all call. A tap outside the dialog does not close it.
 */
@Composable
private fun FilterRangeDropdownDialog(
    title: String,
    items: List<FilterFieldItemUiModel>,
    selectedItem: FilterFieldItemUiModel?,
    onDismiss: () -> Unit,
    onSelect: (FilterFieldItemUiModel) -> Unit,
) {
    // The list opens scrolled to the selected item, or to the top when there is no selection or it
    // is not in the list. rememberLazyListState reads this index only when the dialog first
    // composes.
    val initialIndex = items.indexOf(selectedItem).takeIf { it != -1 }
    val listState = rememberLazyListState(initialIndex ?: 0)
    // With usePlatformDefaultWidth off, the card's own wrapContentWidth and 32dp padding set the
    // dialog width instead of the platform default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Card(
            modifier = Modifier
                .wrapContentWidth()
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
            elevation = CardDefaults.cardElevationNone(),
        ) {
            Column(
                modifier = Modifier.Companion.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        modifier = Modifier.Companion.weight(1f),
                        text = title,
                        style = RETheme.typography.title3,
                    )
                    IconButton(
                        onClick = onDismiss,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = null,
                        )
                    }
                }
                // The top divider shows only while items are scrolled out of view above,
                // signalling hidden content.
                AnimatedVisibility(
                    visible = listState.canScrollBackward,
                ) {
                    HorizontalDivider()
                }
                // weight(1f) gives the list only the height left after the title and button rows,
                // so a long list scrolls instead of pushing the buttons off screen.
                LazyColumn(
                    modifier = Modifier.Companion.weight(1f),
                    state = listState,
                ) {
                    items(items) { item ->
                        Surface(
                            onClick = { onSelect(item) },
                            shape = RoundedCornerShape(6.dp),
                            color = Color.Transparent,
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = item.label,
                                    modifier = Modifier.Companion.weight(1f),
                                    color = RETheme.colors.colorOnSurface,
                                    style = RETheme.typography.body,
                                )
                                // The radio compares ids rather than using equality as indexOf
                                // does. Tapping either the row or the radio selects the item.
                                RadioButton(
                                    selected = selectedItem?.id == item.id,
                                    onClick = { onSelect(item) },
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = RETheme.colors.colorPrimary,
                                        unselectedColor = RETheme.colors.colorOnSurface,
                                    ),
                                )
                            }
                        }
                    }
                }
                // The bottom divider mirrors the top one and shows while more items remain below.
                AnimatedVisibility(
                    visible = listState.canScrollForward,
                ) {
                    HorizontalDivider()
                }
                Row(
                    modifier = Modifier.Companion.padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The spacer pushes the single dismiss button to the trailing edge.
                    Spacer(Modifier.Companion.weight(1f))
                    LantevexButtons.FlatMediumButton(
                        text = stringResource(R.string.DialogManagementBtn2),
                        onClick = onDismiss,
                    )
                }
            }
        }
    }
}

/**
 * Preview with three items and both ends starting at "20". The selection is kept in remembered
 * state so picks update the preview.
 */
@Preview
@Composable
private fun FilterRangeDropdownPreview() {
    LantevexThemePreview {
        val minFieldItems = listOf(
            FilterFieldItemUiModel("1", "10"),
            FilterFieldItemUiModel("2", "20"),
            FilterFieldItemUiModel("3", "30"),
        )
        // This list has the same contents as minFieldItems, but only minFieldItems is passed to
        // the component.
        val maxFieldItems = listOf(
            FilterFieldItemUiModel("1", "10"),
            FilterFieldItemUiModel("2", "20"),
            FilterFieldItemUiModel("3", "30"),
        )
        val selectedItemsPair: Pair<FilterFieldItemUiModel?, FilterFieldItemUiModel?> = Pair(
            first = minFieldItems[1],
            second = maxFieldItems[1],
        )
        var selectedItemsState by remember {
            mutableStateOf(selectedItemsPair)
        }
        FilterRangeDropdown(
            minFieldLabel = "Label",
            minFieldHint = "Label hint",
            maxFieldLabel = "Label",
            maxFieldHint = "Label hint",
            items = minFieldItems,
            selectedItemsPair = selectedItemsState,
            onSelectionChanged = { selectedItemsState = it },
        )
    }
}
