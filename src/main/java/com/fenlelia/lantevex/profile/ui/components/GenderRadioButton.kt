/*
 * Draws one gender choice as a Material 3 radio button followed by its label, colored from
 * RETheme. It holds no state: the caller passes selected and changes it through onSelect.
 */
package com.fenlelia.lantevex.profile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun GenderRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onSelect: () -> Unit,
    gender: String,
) {
    // The row fills the available width and is fixed at 24dp tall. Its children align to the top
    // unless they override it, as the label does.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A click only calls onSelect. The button looks selected only once the caller recomposes
        // it with selected set to true.
        RadioButton(
            selected = selected,
            onClick = onSelect,
            colors = RadioButtonDefaults.colors(
                selectedColor = RETheme.colors.colorPrimary,
                unselectedColor = RETheme.colors.colorOnSurface
            )
        )
        // The label centers itself vertically against the radio button. Only the button handles
        // clicks, so tapping this text does nothing.
        Text(
            text = gender,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )
    }
}

@Preview
@Composable
fun CheckboxWithLabelExample() {
    RETheme {
    }
}
