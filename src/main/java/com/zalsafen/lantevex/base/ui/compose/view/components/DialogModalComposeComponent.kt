/*
 * Shows a modal dialog with the model's description and two equal-width buttons while a Boolean
 * state reads true. Visibility lives only in that MutableState: the default is a remembered true,
 * so the dialog opens on first composition, and a caller can pass its own state to control it.
 * Either button or Back writes false, which drops the whole dialog on recomposition. Only the
 * buttons run a model action; Back closes without one.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.model.DialogModalUiModel

@Composable
fun DialogModalComposeComponent(
    uiModel: DialogModalUiModel,
    state: MutableState<Boolean> = remember { mutableStateOf(true) }
) {
    // When false nothing is emitted, so the Dialog leaves composition; with the default state
    // nothing here sets it back to true.
    if (state.value) {
        // Back press reaches onDismissRequest while taps outside are ignored; turning off the
        // platform default width lets the card's fillMaxWidth and 40dp side padding set its size.
        Dialog(
            onDismissRequest = {
                state.value = false
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            val shape = RoundedCornerShape(16.dp)
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                shape = shape,
                colors = CardDefaults.cardColors(
                    containerColor = RETheme.colors.colorSurface
                )
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The Column pads only start and top, so this 24dp end padding mirrors the
                    // start inset for the text, while the button row keeps a narrower 8dp end
                    // margin.
                    Text(
                        modifier = Modifier.padding(end = 24.dp),
                        text = uiModel.description,
                        style = RETheme.typography.body
                    )
                    Spacer(32.dp)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 8.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // State is cleared before the action runs, so the dialog hides on the next
                        // recomposition whatever the action does; both buttons weigh 1f and split
                        // the width left after the 8dp spacer equally.
                        LantevexButtons.FlatMediumButton(
                            onClick = {
                                state.value = false
                                uiModel.btnCancel.action.invoke()
                            },
                            modifier = Modifier.weight(1f),
                            text = uiModel.btnCancel.text
                        )
                        Spacer(8.dp)
                        LantevexButtons.FlatMediumButton(
                            onClick = {
                                state.value = false
                                uiModel.btnConfirm.action.invoke()
                            },
                            modifier = Modifier.weight(1f),
                            text = uiModel.btnConfirm.text
                        )
                    }
                }
            }
        }
    }
}
