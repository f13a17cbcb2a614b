/*
 * Shows a share prompt as a dialog only while the caller-held boolean state is true, and every way
 * out sets that state back to false so the dialog leaves the composition on the next
 * recomposition. Tapping outside, pressing back or pressing close clears the state first and then
 * calls onDismiss. The share and "no thanks" buttons instead run their own callback first and
 * clear the state after, so onDismiss never runs for them.
 */
package com.zalsafen.lantevex.share.ui.share.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.compose.view.components.CustomDialogModalComposeContent
import com.zalsafen.lantevex.share.R
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Composable
fun ShareAdModalComposeComponent(
    dialogState: MutableState<Boolean>,
    onShareClick: () -> Unit,
    onNoThanksClick: () -> Unit = {},
    onDismiss: () -> Unit = { },
) {
    // The caller owns this MutableState, so setting it to true from outside is what opens the
    // dialog again after any earlier close.
    if (dialogState.value) {
        Dialog(
            onDismissRequest = {
                dialogState.value = false
                onDismiss()
            },
            properties = DialogProperties(true, true, false)
        ) {
            // contentAfter gets a single lambda that draws both buttons, so their order and top
            // paddings (24 dp, then 16 dp) set the spacing below the description.
            CustomDialogModalComposeContent(
                title = "¿Te gusta este anuncio?",
                imageRes = R.drawable.puzzle_illustration,
                description = {
                    Text(
                        text = stringResource(R.string.share_better_opportunities),
                        textAlign = TextAlign.Center
                    )
                },
                contentAfter = listOf(
                    {
                        // onShareClick runs while the state is still true, and the state is
                        // cleared only after it returns; onDismiss is not called on this path.
                        LantevexButtons.FilledLargeButton(
                            onClick = {
                                onShareClick()
                                dialogState.value = false
                            },
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth(),
                            text = "Compartir anuncio",
                            icon = BaseUiR.drawable.icon_share_android
                        )

                        // This button follows the same order as the share button: onNoThanksClick
                        // first, then the state is cleared, with no onDismiss call.
                        LantevexButtons.OutlinedLargeButton(
                            onClick = {
                                onNoThanksClick()
                                dialogState.value = false
                            },
                            text = "No, gracias",
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth()
                        )
                    }
                ),
                onClosePressed = {
                    dialogState.value = false
                    onDismiss()
                }
            )
        }
    }
}
