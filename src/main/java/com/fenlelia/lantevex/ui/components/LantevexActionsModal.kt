/*
 * Renders a dismissible dialog that lists the actions of a LantevexActionsModalUiModel, each as an
 * optional tinted icon beside a label. Whether the dialog is shown depends only on the caller's
 * MutableState<Boolean>: the dialog exists only while it is true. Back press, an outside tap, the
 * top-right button and choosing an action all write false to that state. Choosing an action also
 * calls that action's onClick after the write.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.model.LantevexActionsModalUiModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

/**
 * Shows model.actions as a list in a dialog controlled by state, which the caller owns and
 * this composable writes to.
 */
@Composable
fun LantevexActionsModal(
    state: MutableState<Boolean>,
    model: LantevexActionsModalUiModel
) {
    RETheme {
        // The dialog is composed only while the flag is true, so writing false anywhere below
        // removes it on the next recomposition.
        if (state.value) {
            // Turning off usePlatformDefaultWidth lets the card's own 24dp padding and
            // wrapContentWidth set its width instead of the platform dialog width.
            Dialog(
                onDismissRequest = { state.value = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                )
            ) {
                Card(
                    modifier = Modifier
                        .padding(24.dp)
                        .wrapContentWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface)
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This 40dp button in the top-right corner only closes the dialog and
                            // does not call any action.
                            IconButton(
                                onClick = {
                                    state.value = false
                                },
                                modifier = Modifier.size(40.dp)
                            ) {
                            }
                        }

                        Spacer(12.dp)

                        // Actions get one row each, in list order. An empty list leaves only the
                        // close button and the outer spacers.
                        model.actions.forEachIndexed { index, action ->
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A null icon skips both the image and its 16dp gap, so the label
                                // starts at the row's left edge.
                                action.icon?.let {
                                    Image(
                                        painter = painterResource(it),
                                        contentDescription = "Icon Item Actions Modal",
                                        modifier = Modifier.size(24.dp),
                                        colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
                                    )

                                    Spacer(16.dp)
                                }

                                // Only the label is clickable, not the icon. Because it fills the
                                // rest of the row, a tap on blank space right of the text also
                                // runs the action.
                                Text(
                                    text = action.text,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .noRippleClickable {
                                            // The dialog is closed before the action runs, so if
                                            // the callback sets state to true again, that
                                            // later write wins and the dialog stays open.
                                            state.value = false
                                            action.onClick()
                                        },
                                    style = RETheme.typography.body
                                )
                            }
                            // The 42dp gap goes only between rows. With three actions it follows
                            // indexes 0 and 1, never the last row.
                            if (index != model.actions.size - 1) {
                                Spacer(42.dp)
                            }
                        }

                        Spacer(12.dp)
                    }
                }
            }
        }
    }
}
