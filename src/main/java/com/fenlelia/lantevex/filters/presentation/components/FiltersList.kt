/*
 * Shows a scrollable column of filter fields, each in a titled section, and picks the editor for
 * each field from the model's concrete type. Each editor is given its current selection from the
 * model. Every change goes back to the caller as strings keyed by field id: single values through
 * onFieldChanged, chip lists through onFieldMultiValueChanged. The location row instead forwards
 * its two clicks straight to onSearchClick and onNextLevelClick.
 */
package com.fenlelia.lantevex.filters.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.filters.ui.components.FilterChipPicker
import com.fenlelia.lantevex.filters.ui.components.FilterChipSinglePicker
import com.fenlelia.lantevex.filters.ui.components.FilterFieldSetLayout
import com.fenlelia.lantevex.filters.ui.components.FilterInlineImagePicker
import com.fenlelia.lantevex.filters.ui.components.FilterInlineNumberPicker
import com.fenlelia.lantevex.filters.ui.components.FilterLocationField
import com.fenlelia.lantevex.filters.ui.components.FilterRangeDropdown
import com.fenlelia.lantevex.filters.ui.components.SelectMode
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.InlineImagePickerUiModel
import com.fenlelia.lantevex.filters.ui.components.model.InlineNumberPickerUiModel
import com.fenlelia.lantevex.filters.ui.components.model.LocationFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.MultiPickerUiModel
import com.fenlelia.lantevex.filters.ui.components.model.RangeDropdownUiModel
import com.fenlelia.lantevex.filters.ui.components.model.SinglePickerUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Both value callbacks receive the field's id, so the caller can update the matching model.
 */
@Composable
fun FiltersList(
    filters: List<FilterFieldUiModel>,
    modifier: Modifier = Modifier,
    onSearchClick: () -> Unit,
    onNextLevelClick: () -> Unit,
    onFieldChanged: (fieldId: String, value: String?) -> Unit,
    onFieldMultiValueChanged: (fieldId: String, values: List<String>) -> Unit
) {
    LazyColumn(
        modifier = modifier.background(RETheme.colors.colorNeutralDim5),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            items = filters,
            key = { it.id }
        ) { field ->
            FilterFieldSetLayout(
                title = field.label,
                modifier = Modifier.animateItem()
            ) {
                when (field) {
                    is InlineNumberPickerUiModel -> {
                        val allItems = field.items
                        val titleStyle = field.isExactSelectionLabel
                        val forceNumericCellColor = field.isExactSelection
                        // With no selection the first item is shown, so items must not be empty in
                        // that case, because first() throws on an empty list.
                        val selectedItem = field.selected ?: field.items.first()
                        FilterInlineNumberPicker(
                            items = allItems,
                            isExactSelectionLabel = titleStyle,
                            model = selectedItem,
                            isChecked = forceNumericCellColor,
                            onSelectionChange = { newSelected, isUserTriggeredExact ->
                                if (field.isExactSelection != isUserTriggeredExact) {
                                    onFieldChanged(
                                        field.switchFieldId,
                                        isUserTriggeredExact.toString()
                                    )
                                }
                                onFieldChanged(field.id, newSelected.id)
                            }
                        )
                    }

                    is MultiPickerUiModel -> {
                        val items = field.items
                        val selected = field.selected
                        // remember has no keys, so the mode is chosen once. It then stays fixed
                        // while this item stays in composition, even if isMultiOrAll or
                        // allowNoSelection change for the same key.
                        val selectionMode = remember {
                            if (field.isMultiOrAll) SelectMode.MultipleOrAll() else SelectMode.Multiple(
                                field.allowNoSelection
                            )
                        }
                        FilterChipPicker(
                            items = items,
                            mode = selectionMode,
                            selectedItems = selected,
                            onSelectionChanged = { newSelected ->
                                // Extraemos los IDs y despachamos el evento
                                onFieldMultiValueChanged(
                                    field.id,
                                    newSelected.map { it.id }
                                )
                            }
                        )
                    }

                    is RangeDropdownUiModel -> {
                        val items = field.items
                        val selected = field.selected
                        val minFieldLabel = field.minFieldLabel
                        val maxFieldLabel = field.maxFieldLabel
                        val minPlaceholder = field.minFieldPlaceholder
                        val maxPlaceholder = field.maxFieldPlaceholder

                        FilterRangeDropdown(
                            minFieldLabel = minFieldLabel,
                            maxFieldLabel = maxFieldLabel,
                            items = items,
                            minFieldHint = minPlaceholder,
                            maxFieldHint = maxPlaceholder,
                            selectedItemsPair = selected,
                            onSelectionChanged = { (from, to) ->
                                val fromVal = from?.id ?: "0"
                                val toVal = to?.id ?: "0"

                                onFieldChanged(field.id, "$fromVal,$toVal")
                            }
                        )
                    }

                    is SinglePickerUiModel -> {
                        val items = field.items
                        val selected = field.selected
                        // Captured once like the multi-picker mode, so a later change to
                        // allowNoSelection for the same item is not picked up.
                        val allowNoSelection = remember { field.allowNoSelection }
                        FilterChipSinglePicker(
                            items = items,
                            selectedItem = selected,
                            allowNoSelection = allowNoSelection,
                            onSelectionChange = { newSelected ->
                                onFieldChanged(field.id, newSelected?.id)
                            }
                        )
                    }

                    is InlineImagePickerUiModel -> {
                        val items = field.items
                        val selected = field.selected
                        FilterInlineImagePicker(
                            items = items,
                            selected = selected,
                            onSelectionChange = { newSelected ->
                                onFieldChanged(field.id, newSelected.id)
                            }
                        )
                    }

                    is LocationFieldUiModel -> {
                        // This branch reports nothing through the field callbacks. Search text and
                        // level text are display-only here, and both clicks go to the list-wide
                        // handlers without the field's id.
                        FilterLocationField(
                            searchText = field.searchText,
                            buttonText = field.locationLevelText,
                            onSearchClicked = onSearchClick,
                            onButtonClick = onNextLevelClick
                        )
                    }
                }
            }
        }
    }
}
