/*
 * Shows a modal dialog holding a card with one message and one button, both given as string
 * resource ids. The back press and the button both call onButtonClick, so the caller decides when
 * the dialog closes, and taps outside the card are ignored. The theme wrapper supplies the surface
 * color and the body typography read inside the dialog.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ModalFullScreenWithBackground(
    @StringRes textId: Int,
    @StringRes buttonTextId: Int,
    onButtonClick: () -> Unit,
) {
    RETheme {
        // With usePlatformDefaultWidth off, the dialog does not clamp its width, so the card's
        // 40dp horizontal padding and its content decide how wide it draws.
        Dialog(
            onDismissRequest = {
                onButtonClick()
            },
            properties = DialogProperties(
                dismissOnBackPress = true, dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),

            content = {
                val shape: CornerBasedShape = RoundedCornerShape(16.dp)

                val elevation: CardElevation =
                    CardDefaults.cardElevation()
                val color: CardColors =
                    CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface)

                Card(
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                        .wrapContentWidth(),
                    shape = shape,
                    colors = color,
                    elevation = elevation,
                ) {
                    // Start and top use 24dp while end and bottom use 8dp, so the end-aligned
                    // button sits nearer the card corner. The text adds 16dp of its own end
                    // padding, which gives it a 24dp right margin matching the left one.
                    Column(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            top = 24.dp,
                            end = 8.dp,
                            bottom = 8.dp,
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            modifier = Modifier.padding(end = 16.dp),
                            text = stringResource(id = textId),
                            style = RETheme.typography.body,
                        )
                        // The button's own 16dp top padding adds to this gap between the message
                        // and the button.
                        Spacer(size = 16.dp)
                        // Aligned to the column's end, and a click calls the same callback as a
                        // back press.
                        LantevexButtons.FlatMediumButton(
                            onClick = { onButtonClick() },
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(top = 16.dp),
                            text = stringResource(id = buttonTextId),
                        )
                    }
                }
            },
        )
    }
}
