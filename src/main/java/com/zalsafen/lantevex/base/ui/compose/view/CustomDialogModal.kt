/*
 * Shows an alert modal inside a given ComposeView, building its title, illustration, description
 * and buttons from a CreateAlertModalViewModel. show installs themed content whose visibility
 * depends on one Boolean state. Every way out of the dialog (back press, the close control, any
 * button) sets that state to false, which removes the Dialog on the next recomposition. Button
 * clicks go through onButtonClicked, which closes the dialog first and then runs the button's own
 * action. The description is drawn either as a single paragraph or as an optional intro line
 * followed by a bulleted list.
 */
package com.zalsafen.lantevex.base.ui.compose.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.view.components.AlertModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.compose.view.model.AlertModalButton
import com.zalsafen.lantevex.base.ui.compose.view.model.AlertModalDescription
import com.zalsafen.lantevex.base.ui.compose.view.model.CreateAlertModalViewModel

/**
 * composeView is the host whose content show replaces, and the view model supplies all text, the
 * illustration, the buttons and the optional close callback.
 */
class CustomDialogModal(
    private val composeView: ComposeView,
    val viewModel: CreateAlertModalViewModel,
) {
    /**
     * Each call replaces the ComposeView's whole content through setContent. By default each call
     * creates a fresh state that starts at true, so once the dialog closes, only another call to
     * show brings it back. Passing a caller-owned state instead lets the caller reopen it by
     * setting the value back to true.
     */
    fun show(openDialog: MutableState<Boolean> = mutableStateOf(true)) {
        composeView.setContent {
            LantevexTheme {
                // Reading openDialog.value here subscribes this scope to the state, so setting it
                // to false anywhere below drops the Dialog from composition without an explicit
                // dismiss call.
                if (openDialog.value) {
                    // With outside clicks turned off, only the back press reaches
                    // onDismissRequest. That path just hides the dialog and does not call
                    // viewModel.onCloseClick, unlike the close control.
                    Dialog(
                        onDismissRequest = { openDialog.value = false },
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false
                        )
                    ) {
                        // The close control both hides the dialog and then invokes
                        // viewModel.onCloseClick, which is skipped when that callback is null.
                        AlertModalComposeComponent(
                            title = viewModel.title,
                            illustrationId = viewModel.illustration,
                            description = {
                                when (val alertModalDescription = viewModel.description) {
                                    is AlertModalDescription.Standard -> {
                                        // A standard description is one paragraph with 16dp of
                                        // space above it.
                                        Text(
                                            modifier = Modifier.padding(top = 16.dp),
                                            text = alertModalDescription.text,
                                            color = LantevexTheme.colors.colorOnSurface,
                                            style = LantevexTheme.typography.body,
                                        )
                                    }
                                    is AlertModalDescription.Bullets -> {
                                        // The intro line of a bullet description is optional. When
                                        // it is null, the bullets start directly, without the 16dp
                                        // top and 24dp bottom spacing this text adds.
                                        alertModalDescription.text?.let {
                                            Text(
                                                modifier = Modifier.padding(
                                                    top = 16.dp,
                                                    bottom = 24.dp
                                                ),
                                                text = it,
                                                color = LantevexTheme.colors.colorOnSurface,
                                                style = LantevexTheme.typography.body,
                                            )
                                        }
                                        alertModalDescription.bullets.forEach {
                                            // Top alignment keeps the bullet glyph beside the
                                            // first line when an item wraps onto several lines.
                                            Row(verticalAlignment = Alignment.Top) {
                                                // The glyph is indented 12dp from the start and its
                                                // item text a further 8dp, so every item's text
                                                // lines up at the same offset.
                                                Text(
                                                    modifier = Modifier.padding(start = 12.dp),
                                                    text = "\u2022",
                                                    color = LantevexTheme.colors.colorOnSurface,
                                                    style = LantevexTheme.typography.body,
                                                )
                                                Text(
                                                    modifier = Modifier.padding(start = 8.dp),
                                                    text = it,
                                                    color = LantevexTheme.colors.colorOnSurface,
                                                    style = LantevexTheme.typography.body,
                                                )
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            },
                            // a single composable entry that renders every button of the view model
                            actionButton = listOf {
                                // Spacing example: three buttons get top paddings of 24dp, 16dp
                                // and 16dp, leaving a wider gap between the description and the
                                // first button than between buttons. An empty list draws no
                                // buttons.
                                viewModel.buttons.forEachIndexed { index, button ->
                                    val topPadding: Dp = if (index == 0) 24.dp else 16.dp
                                    // One width-filling modifier is shared by whichever button
                                    // variant the type selects, so only the button style differs
                                    // between types.
                                    val getModifier = Modifier
                                        .padding(top = topPadding)
                                        .fillMaxWidth()

                                    // Every branch passes the same onButtonClicked handler,
                                    // modifier and text; only the LantevexButtons composable
                                    // called differs.
                                    when (button.type) {
                                        LantevexButtons.Type.FILLED_LARGE -> LantevexButtons.FilledLargeButton(
                                            onButtonClicked(
                                                button,
                                                openDialog
                                            ), modifier = getModifier, text = button.text
                                        )
                                        LantevexButtons.Type.FILLED_MEDIUM -> LantevexButtons.FilledMediumButton(
                                            onButtonClicked(
                                                button,
                                                openDialog
                                            ), modifier = getModifier, text = button.text
                                        )
                                        LantevexButtons.Type.FILLED_SMALL -> LantevexButtons.FilledSmallButton(
                                            onButtonClicked(
                                                button,
                                                openDialog
                                            ), modifier = getModifier, text = button.text
                                        )
                                        LantevexButtons.Type.OUTLINED_LARGE -> LantevexButtons.OutlinedLargeButton(
                                            onButtonClicked(
                                                button,
                                                openDialog
                                            ), modifier = getModifier, text = button.text
                                        )
                                        LantevexButtons.Type.FLAT_LARGE -> LantevexButtons.FlatLargeButton(
                                            onButtonClicked(
                                                button,
                                                openDialog
                                            ), modifier = getModifier, text = button.text
                                        )
                                        LantevexButtons.Type.FLAT_MEDIUM -> LantevexButtons.FlatMediumButton(
                                            onButtonClicked(
                                                button,
                                                openDialog
                                            ), modifier = getModifier, text = button.text
                                        )
                                        else -> {}
                                    }
                                }
                            },
                            onCloseClick = {
                                openDialog.value = false
                                viewModel.onCloseClick?.invoke()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the click handler for one button. It sets the shared state to false before calling
     * button.onClick, so the dialog is already marked closed even if the action opens another
     * screen or throws. A new lambda is made for each button on every recomposition of the button
     * list.
     */
    private fun onButtonClicked(
        button: AlertModalButton,
        openDialog: MutableState<Boolean>
    ): () -> Unit =
        {
            openDialog.value = false
            button.onClick()
        }
}
