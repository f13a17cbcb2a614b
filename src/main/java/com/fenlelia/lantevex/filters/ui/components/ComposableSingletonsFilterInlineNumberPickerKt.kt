/*
 * Shows FilterInlineNumberPicker on its own with 16 dp padding and no field set around it, and
 * renders it within RETheme through the second lambda.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$FilterInlineNumberPickerKt` {
    /**
     * The state matches the field set sample. The first non-exact item is selected at start, which
     * needs a non-empty anyItemsNoExact. Toggling exact swaps the list passed as items.
     */
    internal val `lambda$-428541306`: @Composable () -> Unit = {
        var selectedItem = remember { mutableStateOf(anyItemsNoExact.first()) }
        var exactValue = remember { mutableStateOf(false) }

        FilterInlineNumberPicker(
            items = if (exactValue.value) anyItemsExact else anyItemsNoExact,
            exactLabel = "Exact number of bathrooms",
            modifier = Modifier
                .padding(16.dp),
            selectedItem = selectedItem.value,
            exactValue = exactValue.value,
            onItemSelected = { newSelectedItem, newExactValue ->
                selectedItem.value = newSelectedItem
                exactValue.value = newExactValue
            },
        )
    }
    internal val `lambda$296670000`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-428541306`
        )
    }
}
