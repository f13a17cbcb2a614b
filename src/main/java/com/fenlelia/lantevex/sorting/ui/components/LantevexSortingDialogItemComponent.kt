/*
 * Draws a vertically scrollable list of radio-button rows inside the app theme, with one row per
 * option, and reports the option the user picks. The selection lives in a MutableState that the
 * caller may pass in. Tapping a row or its radio button writes the tapped option into that state
 * and then calls onSelectedOptionChange, so the checked mark and the caller stay in step.
 */
package com.fenlelia.lantevex.sorting.ui.components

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * If no state is passed, the first option starts selected, so an empty radioOptions list fails
 * when that default is built.
 */
@Composable
fun LantevexSortingDialogItemComponent(
    radioOptions: List<SortingDialogItemUiModel>,
    modifier: Modifier = Modifier,
    state: MutableState<SortingDialogItemUiModel> = mutableStateOf(radioOptions[0]),
    onSelectedOptionChange: (SortingDialogItemUiModel) -> Unit
) {
    // remember keeps the state object from the first composition, so a different state passed in
    // later is ignored. Destructuring yields the current value and its setter.
    val (selectedOption, onOptionSelected) = remember { state }

    RETheme {
        Column(
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Rows are matched to the selection with equals, so two equal options would both show
            // as checked.
            radioOptions.forEach { type ->
                val modifierRadio = Modifier
                    .padding(top = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()

                Row(
                    modifier = modifierRadio
                        .selectable(
                            selected = (type == selectedOption), interactionSource = remember {
                                // Each row remembers its own interaction source, and indication is
                                // null, so a tap on the row shows no ripple.
                                MutableInteractionSource()
                            }, indication = null, onClick = {
                                state.value = type
                                onOptionSelected(type)
                                onSelectedOptionChange(type)
                            }
                        ), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The button's click runs the same steps as the row's click, so both targets
                    // select the option the same way.
                    RadioButton(selected = (type == selectedOption), onClick = {
                        state.value = type
                        onOptionSelected(type)
                        onSelectedOptionChange(type)
                    }, modifier = Modifier.size(20.dp),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = RETheme.colors.colorPrimary,
                            unselectedColor = RETheme.colors.colorOnSurface
                        )
                    )
                    Text(
                        text = type.text,
                        modifier = Modifier.padding(start = 16.dp),
                        style = RETheme.typography.body
                    )
                }
            }
        }
    }
}
