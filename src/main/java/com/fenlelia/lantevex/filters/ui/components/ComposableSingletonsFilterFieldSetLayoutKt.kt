/*
 * Shows a bathrooms number picker inside FilterFieldSetLayout. The outer lambda draws a full-width
 * Box on colorNeutralDim5, places the titled layout in it with 16 dp padding, and passes the
 * picker lambda as the layout's content. The last lambda runs all of it within RETheme.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$FilterFieldSetLayoutKt` {
    /**
     * Starts on the first item of anyItemsNoExact, which throws if that list is empty. The items
     * argument switches between the exact and non-exact lists according to exactValue. The
     * callback writes the selection and the flag together, so both change in the same
     * recomposition.
     */
    internal val `lambda$-712540603`: @Composable () -> Unit = {
        var selectedItem = remember { mutableStateOf(anyItemsNoExact.first()) }
        var exactValue = remember { mutableStateOf(false) }

        FilterInlineNumberPicker(
            items = if (exactValue.value) anyItemsExact else anyItemsNoExact,
            exactLabel = "Exact number of bathrooms",
            selectedItem = selectedItem.value,
            exactValue = exactValue.value,
            onItemSelected = { newSelectedItem, newExactValue ->
                selectedItem.value = newSelectedItem
                exactValue.value = newExactValue
            },
        )
    }
    internal val `lambda$-2096228282`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(RETheme.colors.colorNeutralDim5),
            contentAlignment = Alignment.TopStart
        ) {
            FilterFieldSetLayout(
                title = "Bathrooms",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                content = `lambda$-712540603`
            )
        }
    }
    internal val `lambda$-870827280`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-2096228282`
        )
    }
}
