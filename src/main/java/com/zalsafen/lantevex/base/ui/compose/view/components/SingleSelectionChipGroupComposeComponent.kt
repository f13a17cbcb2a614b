/*
 * Renders a horizontally scrollable row of toggleable chips and keeps one selection in a
 * SingleSelectionChipGroupState. Pressing an inactive chip stores it and reports its value.
 * Pressing the active chip clears the state and reports null. The callback fires at once, while
 * the state write is launched in a coroutine.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer

import kotlinx.coroutines.launch

/**
 * remember has no keys, so model only seeds the first composition and later changes to it are
 * ignored.
 */
@Composable
fun <T : Any> rememberSingleSelectionChipGroupState(
    model: ChipItemUiModel<T>? = null
) = remember {
    SingleSelectionChipGroupState(initial = model)
}

@Composable
fun <T : Any> SingleSelectionChipGroupComposeComponent(
    items: List<ChipItemUiModel<T>>,
    onSelectionChanged: (value: T?) -> Unit,
    modifier: Modifier = Modifier,
    state: SingleSelectionChipGroupState<T> = rememberSingleSelectionChipGroupState(),
) {
    // The scope belongs to this composition, so pending updates are cancelled if it leaves.
    val scope = rememberCoroutineScope()
    val current = state.current
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Chips match the selection by text, so items that share a text all show active together.
        items.forEach { chip ->
            ToggeableChipComposeComponent(
                model = chip,
                onInactiveChipPressed = { selectedChipItem ->
                    scope.launch { state.update(selectedChipItem) }
                    onSelectionChanged(selectedChipItem.chipValue)
                },
                onActiveChipPressed = {
                    scope.launch { state.update(null) }
                    onSelectionChanged(null)
                },
                isActive = chip.text == current?.text
            )
            Spacer(8.dp)
        }
    }
}
