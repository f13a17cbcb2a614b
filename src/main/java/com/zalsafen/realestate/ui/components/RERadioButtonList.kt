/*
 * Renders a single-choice list in which each string option is a full-width row 56dp tall, with a
 * radio button and a label. The whole row handles the click. The caller owns the selection: the
 * list reads selectedOption and reports changes through onOptionSelected. Clicking the selected
 * row again reports null. Options are matched by string equality, so duplicate strings show as
 * selected together.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun RERadioButtonList(
    radioOptions: List<String>,
    selectedOption: String?,
    onOptionSelected: (String?) -> Unit,
    colors: RadioButtonColors,
    modifier: Modifier = Modifier,
) {
    // selectableGroup lets accessibility services treat the rows as one set of choices.
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        radioOptions.forEach { text ->
            // Clicking the already selected option clears the selection
            val onClick = remember(onOptionSelected, text, selectedOption) {
                { onOptionSelected(if (text == selectedOption) null else text) }
            }
            val selected = (text == selectedOption)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .selectable(
                        selected = selected,
                        role = Role.RadioButton,
                        onClick = onClick
                    )
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // The button's onClick is null because the row's selectable modifier handles
                // clicks, which leaves a single touch target.
                RadioButton(
                    selected = (text == selectedOption),
                    onClick = null,
                    colors = colors
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
