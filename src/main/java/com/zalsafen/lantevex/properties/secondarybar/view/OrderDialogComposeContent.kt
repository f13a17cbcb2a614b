/*
 * Shows a modal sort-order picker: a dialog holding a title, a close button and a scrolling list
 * of radio rows, one per SortByItem. A Boolean MutableState controls whether the dialog is shown.
 * The dismiss request, the close button and picking any option each set it to false, so the dialog
 * leaves composition on the next recomposition. The picked item is written into the caller's
 * selectedSortItem state and also passed to the callback. RightLabelledRadioButton draws the rows
 * and handles selection, and it can be used on its own.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter.SortByItem

/**
 * The default `state` is remembered and starts as true. Without a caller-supplied state, the
 * dialog opens on first composition and, once closed, stays closed while this call site stays in
 * composition. Pass a state to reopen it.
 */
@Composable
fun OrderDialogComposeContent(
    sortItems: List<SortByItem>,
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    selectedSortItem: MutableState<SortByItem>,
    onSelectedSortOptionChange: (SortByItem) -> Unit,
) {
    // When the flag is false nothing is emitted, so closing the dialog is just a matter of
    // flipping this flag.
    if (state.value) {
        // Back press reaches onDismissRequest, but taps outside do not, so the user leaves only by
        // back, the close button or a pick. With usePlatformDefaultWidth off, the card sizes
        // itself by its padding and content width.
        Dialog(
            onDismissRequest = { state.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )

        ) {
            Card(
                modifier = Modifier
                    .padding(24.dp)
                    .wrapContentWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = RETheme.colors.colorSurface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ){
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.ordenar),
                            style = RETheme.typography.title3
                        )
                        // The weighted spacer takes all the remaining width, so the title sits at
                        // the start and the button at the end whatever the row arrangement says.
                        Spacer(modifier = Modifier.weight(1f))
                        IconButton(
                            onClick = { state.value = false },
                            modifier = Modifier.size(40.dp)
                        ) {
                            // Color.Unspecified leaves the drawable in its own colors instead of
                            // tinting it.
                            Icon(
                                painter = painterResource(id = R.drawable.close_button),
                                contentDescription = "Close dialog",
                                tint = Color.Unspecified
                            )
                        }
                    }

                    // The radio list has already stored the item in selectedSortItem by the time
                    // this runs. The wrapper then reports the pick and hides the dialog.
                    RightLabelledRadioButton(
                        radioOptions = sortItems,
                        state = selectedSortItem,
                        onSelectedOptionChange = {
                            onSelectedSortOptionChange(it)
                            state.value = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * If no state is passed, radioOptions must not be empty, because its first element seeds the
 * default selection.
 */
@Composable
fun RightLabelledRadioButton(
    radioOptions: List<SortByItem>,
    modifier: Modifier = Modifier,
    state: MutableState<SortByItem> = mutableStateOf(radioOptions[0]),
    onSelectedOptionChange: (SortByItem) -> Unit
) {
    // Only the first state object is kept across recompositions, so the unremembered default built
    // on each later call is ignored. Reading the value here makes the rows recompose when the
    // selection changes.
    val (selectedItem, setSelectedItem) = remember { state }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        radioOptions.forEach { item ->

            val interactionSource = remember { MutableInteractionSource() }

            // `state` is the current parameter, while setSelectedItem writes to the instance
            // remembered at first composition. These are the same object unless a different state
            // is passed later.
            val onClick = {
                state.value = item
                setSelectedItem(item)
                onSelectedOptionChange(item)
            }
            // The whole row is selectable with no ripple, so tapping the label acts exactly like
            // tapping the radio button.
            Row(
                Modifier
                    .padding(top = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .selectable(
                        selected = (item == selectedItem),
                        interactionSource = interactionSource,
                        indication = null,
                        role = null,
                        onClick = onClick
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is tested with ==, so every option equal to the selected item shows as
                // checked.
                RadioButton(
                    selected = (item == selectedItem),
                    onClick = onClick,
                    modifier = Modifier
                        .size(20.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = RETheme.colors.colorPrimary,
                        unselectedColor = RETheme.colors.colorOnSurface
                    ),
                )
                Text(
                    text = item.text,
                    modifier = Modifier
                        .padding(start = 16.dp),
                    style = RETheme.typography.body
                )
            }
        }
    }
}
