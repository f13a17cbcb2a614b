/*
 * Builds a themed tab row in which each supplied content lambda becomes one tab item. Selection
 * lives in a single caller-owned MutableState<Int>: clicking tab i writes i into it, and every
 * item compares its own index against it. RETabRow also receives that same state. Colours and the
 * 2 dp rounded indicator come from RETheme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.RETabItem
import com.zalsafen.realestate.ui.components.RETabRow
import com.zalsafen.realestate.ui.components.RETabRowDefaults

@Composable
public fun LantevexTabRow(
    selectedIndex: MutableState<Int>,
    modifier: Modifier = Modifier,
    tabsContent: List<@Composable () -> Unit>,
) {
    RETheme {
        val tabColors = RETabRowDefaults.tabRowColor(
            containerColor = RETheme.colors.colorSurface,
            contentColor = RETheme.colors.colorPrimary,
        )

        val scrollableTabColorsIndicator = RETabRowDefaults.tabIndicator(
            color = RETheme.colors.colorPrimary,
            shape = RoundedCornerShape(4.dp),
            height = 2.dp,
        )

        // Indices follow list order, so with three contents the tabs get indices 0, 1 and 2, and
        // the order of `tabsContent` decides which value each click writes.
        val tabs = tabsContent.mapIndexed { index, content ->
            @Composable {
                // Keyed on both the state and the index, this keeps the same click lambda across
                // recompositions and builds a new one only when either key changes.
                val onClick = remember(selectedIndex, index) { { selectedIndex.value = index } }
                RETabItem(
                    selected = selectedIndex.value == index,
                    onClick = onClick,
                ) {
                    content()
                }
            }
        }

        // Receives the same state the items write to, so the row and its items read one selection
        // value.
        RETabRow(
            selectedIndex = selectedIndex,
            color = tabColors,
            indicator = scrollableTabColorsIndicator,
            tabsContent = tabs,
            modifier = modifier,
        )
    }
}

@Preview
@Composable
public fun LantevexTabRowPreview() {
    // The preview starts with the first of its two text tabs selected.
    val selectedIndex = mutableIntStateOf(0)
    LantevexTabRow(
        selectedIndex = selectedIndex,
        tabsContent = listOf<@Composable () -> Unit>({ Text("Tab 1") }, { Text("Tab 2") }),
    )
}
