/*
 * Renders FilterChipPicker over the shared anyItems list once per selection mode: single, single
 * with includeEmptySelection, multiple with includeEmptySelection false and then true, and
 * multiple-or-all. Each picker owns a remembered snapshot list of selected items that its callback
 * refills. Each picker also has a companion lambda that hands it to RETheme as content.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Each property is an internal read-only composable lambda created once when the object
 * initialises, so every caller gets the same instance.
 */
object `ComposableSingletons$FilterChipPickerKt` {
    /**
     * The picker receives the same remembered list instance on every recomposition. The callback
     * clears that list and adds the whole argument, so the argument is taken as the complete new
     * selection rather than a change. A callback that passes an empty collection leaves nothing
     * selected.
     */
    internal val `lambda$1476136238`: @Composable () -> Unit = {
        var selectedItems = remember { mutableStateListOf<FilterFieldItemUiModel>() }

        FilterChipPicker(
            items = anyItems,
            selectionMode = SelectMode.Single(),
            modifier = Modifier.fillMaxWidth(),
            selectedItems = selectedItems,
            onItemSelected = { selectedItems.apply { clear(); addAll(it) } },
        )
    }
    internal val `lambda$-274541992`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$1476136238`
        )
    }

    /**
     * This matches the single-selection sample except that includeEmptySelection is true; state
     * and callback handling are unchanged.
     */
    internal val `lambda$-985300592`: @Composable () -> Unit = {
        var selectedItems = remember { mutableStateListOf<FilterFieldItemUiModel>() }

        FilterChipPicker(
            items = anyItems,
            selectionMode = SelectMode.Single(includeEmptySelection = true),
            modifier = Modifier.fillMaxWidth(),
            selectedItems = selectedItems,
            onItemSelected = { selectedItems.apply { clear(); addAll(it) } },
        )
    }
    internal val `lambda$1151382202`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-985300592`
        )
    }

    /**
     * Multiple selection with includeEmptySelection set to false, the opposite of the next sample,
     * which sets it to true.
     */
    internal val `lambda$-1958483385`: @Composable () -> Unit = {
        var selectedItems = remember { mutableStateListOf<FilterFieldItemUiModel>() }

        FilterChipPicker(
            items = anyItems,
            selectionMode = SelectMode.Multiple(includeEmptySelection = false),
            modifier = Modifier.fillMaxWidth(),
            selectedItems = selectedItems,
            onItemSelected = { selectedItems.apply { clear(); addAll(it) } },
        )
    }
    internal val `lambda$-629483555`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-1958483385`
        )
    }

    internal val `lambda$264899753`: @Composable () -> Unit = {
        var selectedItems = remember { mutableStateListOf<FilterFieldItemUiModel>() }

        FilterChipPicker(
            items = anyItems,
            selectionMode = SelectMode.Multiple(includeEmptySelection = true),
            modifier = Modifier.fillMaxWidth(),
            selectedItems = selectedItems,
            onItemSelected = { selectedItems.apply { clear(); addAll(it) } },
        )
    }
    internal val `lambda$-1190195649`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$264899753`
        )
    }

    internal val `lambda$1446107243`: @Composable () -> Unit = {
        var selectedItems = remember { mutableStateListOf<FilterFieldItemUiModel>() }

        FilterChipPicker(
            items = anyItems,
            selectionMode = SelectMode.MultipleOrAll(),
            modifier = Modifier.fillMaxWidth(),
            selectedItems = selectedItems,
            onItemSelected = { selectedItems.apply { clear(); addAll(it) } },
        )
    }
    internal val `lambda$-2059536235`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$1446107243`
        )
    }
}
