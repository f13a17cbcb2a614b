/*
 * Draws a checkbox with a text label that toggles when its whole row is tapped, wrapped in
 * PtaComponentContainer with the optional title. Each tap flips a locally remembered checked value
 * and passes the new value to the caller's callback. The caller's checked value seeds that local
 * state and seeds it again whenever it changes. When isSelected is true the row gets wider padding
 * and a different background colour. Two previews render the unselected and selected variants.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.lantevex.pta.uicomponents.forms.PtaComponentContainer
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * The tag sits on the clickable row rather than the Checkbox, so tests that find and click it hit
 * the handler that toggles the state.
 */
private const val CHECKBOX_TEST_TAG = "CHECKBOX_TEST_TAG"

@Composable
fun CheckboxFieldComponent(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    value: Long,
    colors: CheckboxColors,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    title: String? = null,
    isSelected: Boolean = false
) {
    // The same value pads both the outer Box and the inner Row. A selected row's content therefore
    // sits 32dp in from each side, against 16dp when unselected.
    val hPadding = if (isSelected) 16.dp else 8.dp

    val bgColor = when {
        isSelected -> RETheme.colors.colorInfoDim5
        else -> RETheme.colors.colorSurface
    }

    // checked seeds this state, and a new value of checked seeds it again. Between changes the
    // box shows its own toggled value.
    val checkedState = remember(checked) { mutableStateOf(checked) }
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = hPadding, vertical = 0.dp)) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)) {
            PtaComponentContainer(title) {
                val interactionSource = remember { MutableInteractionSource() }
                // The handler flips the state first and then reports it: unchecked, one tap sets
                // true and calls onCheckedChange(true). It is keyed on checkedState, so a new
                // checked value, which makes a new state object, also rebuilds the handler around
                // that object.
                val onClick = remember(onCheckedChange, checkedState) {
                    {
                        checkedState.value = !checkedState.value
                        onCheckedChange(checkedState.value)
                    }
                }
                // The caller's modifier applies to this inner Row, not to the outer Boxes.
                // indication = null means taps show no ripple.
                Row(
                    modifier = modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick
                        )
                        .padding(horizontal = hPadding, vertical = 4.dp)
                        .testTag(CHECKBOX_TEST_TAG)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Because onCheckedChange is null, the Checkbox only displays the state. Taps
                    // on it are handled by the Row's clickable.
                    Checkbox(
                        checked = checkedState.value,
                        onCheckedChange = null,
                        colors = colors
                    )
                    Spacer(8.dp)
                    Text(
                        text = label,
                        fontSize = 14.sp,
                        style = style
                    )
                }
                // This gap follows the row inside the container and is not part of the clickable
                // area.
                Spacer(8.dp)
            }
        }
    }
}

/**
 * Previews the unselected, unchecked look.
 */
@Composable
@Preview
fun PreviewCheckboxFieldComponent() {
    RETheme {
        CheckboxFieldComponent(
            checked = false,
            onCheckedChange = {},
            title = "Title",
            label = "Label",
            value = 1L,
            colors = CheckboxDefaults.colors(),
        )
    }
}

/**
 * Previews the selected look with the box checked.
 */
@Composable
@Preview
fun PreviewCheckboxFieldComponentWithBackground() {
    RETheme {
        CheckboxFieldComponent(
            checked = true,
            onCheckedChange = {},
            title = "Title",
            label = "Label",
            value = 1L,
            colors = CheckboxDefaults.colors(),
            isSelected = true
        )
    }
}
