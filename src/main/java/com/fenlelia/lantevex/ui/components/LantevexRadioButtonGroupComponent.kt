/*
 * Draws a row of toggleable items that act as a single-choice group, keeping the chosen item's id
 * in local Compose state. An index supplied by the caller seeds that state after composition, and
 * pressing an inactive item moves the selection there before notifying the caller. The items split
 * the row width equally, and only the outer ends are rounded; two previews show the group with and
 * without a starting choice.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.model.RadioButtonItemUiModel

@Composable
fun LantevexRadioButtonGroupComponent(
    radioButtonItems: List<RadioButtonItemUiModel>,
    onInactiveChipPressed: (RadioButtonItemUiModel) -> Unit,
    onActiveChipPressed: (RadioButtonItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
    defaultSelectedOption: Int? = null
) {
    // Starts as null when the group first enters composition, so the first frame draws nothing
    // checked until the effect below runs; it has no keys, so it keeps its value across
    // recompositions.
    val selectedOptionId = remember { mutableStateOf<String?>(null) }

    // Reruns whenever the index or the list changes and replaces any choice the user made.
    // Example: index 0 with ids "1" and "2" selects "1"; an index of 5, or a null index, gives
    // null, so nothing is checked.
    LaunchedEffect(defaultSelectedOption, radioButtonItems) {
        selectedOptionId.value = defaultSelectedOption?.let { defaultSelectIndex ->
            radioButtonItems.getOrNull(defaultSelectIndex)?.id
        }
    }

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            radioButtonItems.forEachIndexed { index, radioButtonItemUiModel ->
                val isSelected = radioButtonItemUiModel.id == selectedOptionId.value

                // With two items, index 0 gets the start corners and index 1 the end corners; with
                // a single item the 0 branch wins, so its end corners stay square.
                val shape = when (index) {
                    0 -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    radioButtonItems.lastIndex -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                    else -> RoundedCornerShape(0.dp)
                }

                // Only a press on an inactive item changes the selection; a press on the checked
                // item goes straight to the caller and leaves it checked.
                ToggleableRadioButtonItemComponent(
                    radioButtonItemUiModel = radioButtonItemUiModel,
                    onInactiveChipPressed = {
                        selectedOptionId.value = radioButtonItemUiModel.id
                        onInactiveChipPressed(radioButtonItemUiModel)
                    },
                    onActiveChipPressed = onActiveChipPressed,
                    modifier = Modifier
                        .weight(1f),
                    checked = isSelected,
                    shape = shape,
                    height = 40.dp,
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                )
            }
        }
    }
}

@Composable
fun NoSelectedSingleSelectionChipGroupPreview() {
    LantevexThemePreview {
        LantevexRadioButtonGroupComponent(
            radioButtonItems = listOf(
                RadioButtonItemUiModel.TextRadioButton(id = "1", text = "Particular"),
                RadioButtonItemUiModel.TextRadioButton(id = "2", text = "Profesional")
            ),
            onInactiveChipPressed = {},
            onActiveChipPressed = {}
        )
    }
}

@Composable
fun SelectedSingleSelectionChipGroupPreview() {
    LantevexThemePreview {
        LantevexRadioButtonGroupComponent(
            radioButtonItems = listOf(
                RadioButtonItemUiModel.TextRadioButton(id = "1", text = "Particular"),
                RadioButtonItemUiModel.TextRadioButton(id = "2", text = "Profesional")
            ),
            onInactiveChipPressed = {},
            onActiveChipPressed = {},
            defaultSelectedOption = 0
        )
    }
}
