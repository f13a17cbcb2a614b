/*
 * Shows a modal dialog with a title and a scrollable list of radio-button rows, from which the
 * user picks one label. The chosen label is held in a MutableState<String> that the caller passes
 * in, or that is otherwise built from the first option. Each tap writes that state and reports the
 * tapped index through onSelectedOptionChange. A row shows as selected when its label text equals
 * the state's value, not when its index matches. Closing is left to the caller, which receives
 * onDismissRequest and decides whether to stop showing the dialog.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * When state is omitted, radioOptions must be non-empty, because the default value reads
 * radioOptions[0].
 */
@Composable
fun SingleChoiceDialogComponent(
    title: String,
    radioOptions: List<String>,
    modifier: Modifier = Modifier,
    state: MutableState<String> = mutableStateOf(radioOptions[0]),
    onSelectedOptionChange: (index: Int) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // remember keeps the state object from the first composition. Destructuring gives its current
    // value and its setter. Reading the value here means a change to it recomposes the rows.
    val (selectedOption, onOptionSelected) = remember { state }

    // Dialog stays on screen while it is composed. Back presses and outside taps only call
    // onDismissRequest, so the caller must remove the dialog.
    Dialog(
        onDismissRequest = { onDismissRequest() }
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = RETheme.colors.colorSurface
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = title,
                    style = RETheme.typography.title3,
                    color = RETheme.colors.colorOnSurface
                )

                Spacer(size = 10.dp)

                // The caller's modifier applies to this inner option list, not to the dialog
                // surface. verticalScroll lets a long list scroll inside the dialog.
                Column(
                    modifier = modifier.fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Selection compares labels, so duplicate labels appear selected together. In
                    // the preview, tapping the second "Text" marks all three rows while still
                    // reporting index 1.
                    radioOptions.forEachIndexed { index, text ->

                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .height(48.dp)
                                .fillMaxWidth()
                                .selectable(
                                    selected = (text == selectedOption),
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        state.value = text
                                        onOptionSelected(text)
                                        onSelectedOptionChange(index)
                                    }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // RadioButton repeats the row's three click steps, so tapping the
                            // 20.dp circle updates the same way as tapping anywhere on the row.
                            // The row's indication is null, so it shows no ripple.
                            RadioButton(
                                selected = (text == selectedOption),
                                onClick = {
                                    state.value = text
                                    onOptionSelected(text)
                                    onSelectedOptionChange(index)
                                },
                                modifier = Modifier.size(20.dp),
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = RETheme.colors.colorPrimary,
                                    unselectedColor = RETheme.colors.colorOnSurface
                                )
                            )

                            Text(
                                modifier = Modifier.padding(start = 16.dp),
                                text = text,
                                style = RETheme.typography.body,
                            )
                        }
                    }

                    // Adds 10.dp below the last row inside the scroll area, so the final option is
                    // not flush with the surface's bottom padding.
                    Spacer(size = 10.dp)
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewSingleChoiceDialogComponent() {
    RETheme {
        // The preview passes a remembered state holding "Text", so all three identical rows render
        // as selected.
        SingleChoiceDialogComponent(
            title = "Elige una respuesta",
            radioOptions = listOf("Text", "Text", "Text"),
            state = remember { mutableStateOf("Text") },
            onSelectedOptionChange = {},
            onDismissRequest = {}
        )
    }
}
