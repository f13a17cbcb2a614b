/*
 * Shows a read-only field with the display text of the selected key, plus a popup menu listing
 * every entry of optionList. The caller owns selectedOption, which holds a key of optionList.
 * Tapping the field or its arrow icon toggles a local expanded flag. The field's measured size
 * sets the menu's width. Picking an item writes its key back and closes the menu, then reports the
 * key to the optional callback.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import com.fenlelia.realestate.theme.RETheme

/**
 * The caller's modifier is applied to the TextField, not to the surrounding Column.
 */
@Composable
fun DropDownMenu(
    optionList: Map<String, String>,
    selectedOption: MutableState<String>,
    modifier: Modifier = Modifier,
    onOptionSelected: ((String) -> Unit)? = null,
) {
    // This flag is local to the composable, so only taps inside it open or close the menu.
    val isExpandedMutableState = remember { mutableStateOf(false) }
    // Holds the field's last measured size in pixels. It stays Size.Zero until the first layout
    // pass.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    val iconDropDown =
        if (isExpandedMutableState.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    // getValue throws NoSuchElementException if the selected key is missing from optionList. For
    // example, with {"a" to "Apple"} and selectedOption "a", the field shows "Apple".
    val selectedOptionUi = optionList.getValue(selectedOption.value)

    // Read once here so the border builder below can use it.
    val colorOutlineHigh = RETheme.colors.colorOutlineHigh

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is disabled and read-only, so it cannot be typed into. Expansion is driven by
        // the clickable modifier instead. The disabled colors match the enabled ones so the field
        // does not look greyed out, and the indicators are transparent because a rounded border is
        // drawn instead.
        TextField(
            value = selectedOptionUi,
            onValueChange = { selectedOption.value = it },
            modifier = modifier
                .border(
                    width = 1.dp,
                    color = colorOutlineHigh,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                }
                .clickable { isExpandedMutableState.value = !isExpandedMutableState.value },
            enabled = false,
            readOnly = true,
            singleLine = true,
            trailingIcon = {
                Icon(
                    imageVector = iconDropDown,
                    contentDescription = "Drop Down Icon",
                    modifier = Modifier
                        .clickable { isExpandedMutableState.value = !isExpandedMutableState.value }
                )
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = RETheme.colors.colorOnSurface,
                unfocusedTextColor = RETheme.colors.colorOnSurface,
                disabledTextColor = RETheme.colors.colorOnSurface,
                focusedContainerColor = RETheme.colors.colorBackground,
                unfocusedContainerColor = RETheme.colors.colorBackground,
                disabledContainerColor = RETheme.colors.colorBackground,
                cursorColor = RETheme.colors.colorAccent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )

        // The menu's width is the measured field width converted from pixels to dp. For example,
        // 1080 px at density 3 gives 360 dp. Dismissing the menu, such as by tapping outside it,
        // sets the flag to false.
        DropdownMenu(
            expanded = isExpandedMutableState.value,
            onDismissRequest = { isExpandedMutableState.value = false },
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .background(RETheme.colors.colorBackground)
        ) {
            // Each item shows the map value and stores the map key. The flag is true while the
            // menu is open, so toggling it closes the menu. The callback runs after the key is
            // stored, so it receives the new key.
            optionList.forEach { (key, value) ->
                DropdownMenuItem(
                    text = { Text(value) },
                    onClick = {
                        selectedOption.value = key
                        isExpandedMutableState.value = !isExpandedMutableState.value
                        onOptionSelected?.invoke(selectedOption.value)
                    }
                )
            }
        }
    }
}
