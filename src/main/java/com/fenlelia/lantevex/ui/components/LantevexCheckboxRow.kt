package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme

/**
 * A full row touch area for a checkbox
 *
 * Example from Lantevex:
 * ```
 * private val baseInterestAreaStates = mutableStateMapOf(
 *     1 to true,
 *     2 to false,
 *     3 to false,
 *     4 to false,
 *     5 to false,
 *     6 to true,
 * )
 *
 * LantevexCheckboxRow(
 *     key = 1,
 *     checkboxStates = baseInterestAreaStates,
 * ) {
 *     Text("Option 1")
 * }
 *
 * LantevexCheckboxRow(
 *     key = 2,
 *     checkboxStates = baseInterestAreaStates,
 * ) {
 *     Text("Option 2")
 * }
 *
 * LantevexCheckboxRow(
 *     key = 3,
 *     checkboxStates = baseInterestAreaStates,
 * ) {
 *     Text("Option 3")
 * }
 *
 * LantevexCheckboxRow(
 *     key = 4,
 *     checkboxStates = baseInterestAreaStates,
 * ) {
 *     Text("Option 4")
 * }
 *
 * LantevexCheckboxRow(
 *     key = 5,
 *     checkboxStates = baseInterestAreaStates,
 * ) {
 *     Text("Option 5")
 * }
 *
 * LantevexCheckboxRow(
 *     key = 6,
 *     checkboxStates = baseInterestAreaStates,
 * ) {
 *     Text("Option 6")
 * }
 * ```
 */
@Composable
fun <T> LantevexCheckboxRow(
    modifier: Modifier = Modifier,
    key: T,
    checkboxStates: MutableMap<T, Boolean>,
    content: @Composable RowScope.() -> Unit = {},
) = RETheme {
    // getValue throws if key is missing, so every key must be seeded first. Toggles redraw only if
    // the map is observable, such as mutableStateMapOf; a plain MutableMap changes without
    // recomposing.
    val checked = checkboxStates.getValue(key)

    // Create a stable toggle value callback for this specific key
    val onToggle = remember(checkboxStates, key) {
        { newValue: Boolean ->
            checkboxStates[key] = newValue
        }
    }

    // The whole row is the touch target, not just the checkbox.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                onValueChange = onToggle,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checkboxStates.getValue(key),
            onCheckedChange = null, // Click handled by parent toggleable
            colors = CheckboxDefaults.colors(
                checkedColor = RETheme.colors.colorPrimary,
            ),
        )

        content()
    }
}
