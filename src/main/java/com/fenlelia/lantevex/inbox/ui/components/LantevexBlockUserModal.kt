/*
 * Shows a confirmation dialog for blocking a user, visible only while the caller-owned boolean
 * state is true. The dialog writes false back to that state to close itself, whether the user
 * presses back, taps outside, or picks a button. Cancel calls onCancelClick and confirm passes
 * userId to onOkClick, each before the state is cleared.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Holds no state of its own, so the caller must set modalState to true to open the dialog. userId
 * is only forwarded unchanged to onOkClick.
 */
@Composable
fun LantevexBlockUserModal(
    modalState: MutableState<Boolean>,
    userId: String,
    onOkClick: (String) -> Unit,
    onCancelClick: () -> Unit,
) {
    RETheme {
        // When the state is false, only the theme wrapper is composed and the Dialog leaves
        // composition.
        if (modalState.value) {
            // Back press and outside taps only clear the state, so neither callback runs on those
            // paths.
            Dialog(
                onDismissRequest = { modalState.value = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                ),
            ) {
                // Because usePlatformDefaultWidth is false, the card sizes itself, and the 24dp
                // outer padding keeps it away from the screen edges.
                Card(
                    modifier = Modifier.padding(24.dp).wrapContentWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = RETheme.colors.colorSurface,
                    )
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.block_profile),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.title3,
                        )
                        Spacer(16.dp)
                        Text(
                            text = stringResource(id = R.string.block_profile_confirmation),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body1,
                        )
                        Spacer(16.dp)
                        // With End arrangement, both buttons sit at the trailing edge, Cancel
                        // before Block, separated by an 8dp spacer.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The callback runs before the state is cleared, so if onCancelClick
                            // throws, the dialog stays open.
                            LantevexButtons.FlatSmallButton(
                                onClick = {
                                    onCancelClick()
                                    modalState.value = false
                                },
                                text = stringResource(id = R.string.cancel),
                            )
                            Spacer(8.dp)
                            // userId is the value from the current composition, and onOkClick
                            // receives it before the dialog closes.
                            LantevexButtons.FlatSmallButton(
                                onClick = {
                                    onOkClick(userId)
                                    modalState.value = false
                                },
                                text = stringResource(id = R.string.block),
                            )
                        }
                    }
                }
            }
        }
    }
}
