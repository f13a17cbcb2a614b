/*
 * Shows the selected option in a read-only text field and opens a menu of every option beneath it,
 * with the menu's width matched to the field's measured width. The caller owns the selection
 * through selectedOption, and clicking a menu item writes the choice back to it before calling the
 * optional index callback. Whether the menu is open and how big the field is are kept as local
 * remembered state. When enabled is false, taps on the field do nothing and the arrow icon is not
 * drawn, so the menu cannot be opened.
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
 * If selectedOption holds an empty string, optionList must not be empty, because the fallback
 * display calls first(), which throws NoSuchElementException on an empty list.
 */
@Composable
fun DropDownMenuList(
    optionList: List<String>,
    selectedOption: MutableState<String>,
    modifier: Modifier = Modifier,
    onOptionSelected: ((Int) -> Unit)? = null,
    enabled: Boolean = true
) {

    // This flag controls both whether the menu is visible and which arrow icon the field shows.
    var expanded by remember { mutableStateOf(false) }
    // The size starts at Size.Zero and is only filled in after the first layout pass, so the
    // menu's width is 0 dp until onGloballyPositioned reports a real size.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty selection displays the first option but does not store it, so with an empty
        // value and the list ["A","B"] the field shows "A" while selectedOption.value stays "".
        val textFieldValue = selectedOption.value.ifEmpty { optionList.first() }
        // The field is given enabled = false so it never takes focus or input, and the clickable
        // modifier is what opens the menu; its container colour therefore follows the enabled
        // parameter instead of the field's own state.
        TextField(
            value = textFieldValue,
            onValueChange = {
                selectedOption.value = it
            },
            modifier = modifier
                .border(
                    width = 1.dp,
                    color = RETheme.colors.colorOutlineHigh,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                }
                .clickable {
                    // The enabled parameter is checked here because the TextField's own enabled
                    // flag is always false and does not block this click.
                    if (enabled) {
                        expanded = !expanded
                    }
                },
            enabled = false,
            readOnly = true,
            placeholder = {},
            trailingIcon = {
                if (enabled) {
                    // The icon is only composed when enabled is true, so its click handler toggles
                    // the menu without checking again.
                    Icon(
                        icon,
                        "Drop Down Icon",
                        Modifier.clickable {
                            expanded = !expanded
                        }
                    )
                }
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = RETheme.colors.colorOnSurface,
                unfocusedTextColor = RETheme.colors.colorOnSurface,
                disabledTextColor = RETheme.colors.colorOnSurface,
                focusedContainerColor = if (enabled) RETheme.colors.colorBackground else RETheme.colors.colorNeutralContainer,
                unfocusedContainerColor = if (enabled) RETheme.colors.colorBackground else RETheme.colors.colorNeutralContainer,
                disabledContainerColor = if (enabled) RETheme.colors.colorBackground else RETheme.colors.colorNeutralContainer,
                cursorColor = RETheme.colors.colorAccent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )

        // onDismissRequest runs when the user taps outside the menu or presses back, and it always
        // closes the menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false;
            },
            modifier = Modifier
                .width(with(LocalDensity.current) {
                    // The measured width in pixels is converted to dp with the current density, so
                    // a field 1080 px wide at density 3.0 gives a 360 dp menu.
                    textFieldSize.width.toDp()
                })
                .background(RETheme.colors.colorBackground)
        ) {
            // The index passed to the callback is the item's position in optionList. Because the
            // label is written before the callback runs, the callback already sees the new
            // selectedOption.value. The menu is open whenever an item is clicked, so toggling
            // expanded closes it.
            optionList.forEachIndexed { index, label ->
                DropdownMenuItem(
                    text = {
                        Text(text = label)
                    },
                    onClick = {
                        selectedOption.value = label
                        expanded = !expanded
                        onOptionSelected?.invoke(index)
                    })
            }
        }
    }
}
