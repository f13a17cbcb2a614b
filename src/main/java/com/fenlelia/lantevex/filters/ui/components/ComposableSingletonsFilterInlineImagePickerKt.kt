/*
 * Displays FilterInlineImagePicker over eight fixed items and keeps the chosen item in remembered
 * state, with a second lambda that renders the picker as RETheme content.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$FilterInlineImagePickerKt` {
    /**
     * The selection starts as null, so nothing is chosen on first draw, and remember keeps it
     * across recompositions. The item list is not remembered and is rebuilt on each recomposition
     * of this lambda. Its entries have ids "1" to "8", matching titles and the same house
     * drawable, so only id and title tell them apart. The callback stores whatever item the picker
     * reports, with no check against the list.
     */
    internal val `lambda$-669510936`: @Composable () -> Unit = {
        val selectedItem = remember { mutableStateOf<FilterFieldItemUiModel?>(null) }
        val items = listOf(
            FilterFieldItemUiModel(
                id = "1",
                title = "Item 1",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "2",
                title = "Item 2",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "3",
                title = "Item 3",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "4",
                title = "Item 4",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "5",
                title = "Item 5",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "6",
                title = "Item 6",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "7",
                title = "Item 7",
                image = R.drawable.icon_house_2_xl
            ),
            FilterFieldItemUiModel(
                id = "8",
                title = "Item 8",
                image = R.drawable.icon_house_2_xl
            ),
        )

        FilterInlineImagePicker(
            items = items,
            selectedItem = selectedItem.value,
            onItemSelected = { selectedItem.value = it },
        )
    }
    internal val `lambda$1717833234`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-669510936`
        )
    }
}
