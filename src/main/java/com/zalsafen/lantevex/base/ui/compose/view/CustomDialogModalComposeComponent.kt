/*
 * Renders a deprecated modal dialog from a CustomDialogModalUiModel and shows or hides it through
 * one shared MutableState<Boolean>. The dialog is composed only while that state is true. The
 * dismiss request, the close button and buttons or actions flagged autoCloseAfterClick all close
 * it by setting the state to false. The description area picks one layout from the sealed
 * description model: plain text, switches, bullets, an icon list or a text input. Text actions are
 * placed before the description and typed buttons after it, and both reach the state through the
 * click-lambda builders at the end.
 */
package com.zalsafen.lantevex.base.ui.compose.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.CustomDialogModalComposeContent
import com.zalsafen.lantevex.base.ui.compose.view.components.FlowRow
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalActionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

/**
 * Shows a deprecated modal whose visibility lives in dialogState. The default state is remembered
 * as true, so with no state passed in the dialog appears on first composition and, once closed,
 * stays closed for the life of this call site. A caller that passes its own state can reopen it by
 * setting the value back to true. Both dismiss flags default to false, so by default back press
 * and outside taps do nothing. Only the close button or auto-closing buttons and actions then hide
 * it.
 */
@Deprecated("Use RE DS modal instead")
@Composable
fun CustomDialogModalComposeComponent(
    uiModel: CustomDialogModalUiModel,
    dialogState: MutableState<Boolean> = remember { mutableStateOf(true) },
    dismissOnClickOutside: Boolean = false,
    dismissOnBackPress: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // When the state is false the Dialog leaves composition entirely, and all remembered switch
    // states inside it are dropped with it.
    if (dialogState.value) {
        // onDismissRequest runs only for the back press or outside tap that DialogProperties
        // allows. It clears the state before calling onDismiss. usePlatformDefaultWidth = false
        // lets the content choose its own width instead of the platform dialog width.
        Dialog(
            onDismissRequest = {
                dialogState.value = false
                onDismiss()
            },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                usePlatformDefaultWidth = false,
            )
        ) {
            // The shared content layout receives the title, images, a description slot and the
            // before/after slot lists. Its close callback calls uiModel.onCloseClick rather than
            // onDismiss, so the two close paths notify different listeners.
            CustomDialogModalComposeContent(
                title = uiModel.title,
                imageRes = uiModel.illustration,
                iconRes = uiModel.icon,
                description = {
                    when (val description = uiModel.description) {
                        is CustomDialogModalDescriptionUiModel.Standard -> {
                            // The Standard variant is a single body paragraph with 16dp above it.
                            Text(
                                text = description.text,
                                modifier = Modifier.padding(top = 16.dp),
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.body,
                            )
                        }

                        is CustomDialogModalDescriptionUiModel.Switch -> {
                            // The intro text is optional. When it is null the first switch row
                            // follows the title area directly.
                            if (description.text != null) {
                                Text(
                                    text = description.text,
                                    modifier = Modifier.padding(top = 16.dp),
                                    color = RETheme.colors.colorOnSurface,
                                    style = RETheme.typography.body,
                                )
                            }
                            description.switchs.forEach {
                                // The remember call runs inside the loop without a key, so each
                                // switch's state is tied to its position in the list. checkedState
                                // is read only when that position is first composed, and the local
                                // state drives the Switch from then on.
                                val state = remember {
                                    mutableStateOf(it.checkedState)
                                }
                                Row(
                                    modifier = Modifier.padding(top = 16.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Each toggle updates the local state first, so the switch
                                    // moves at once, and then forwards the new value to the item's
                                    // own onCheckedChange.
                                    Switch(
                                        checked = state.value,
                                        onCheckedChange = { checkedState ->
                                            state.value = checkedState
                                            it.onCheckedChange(checkedState)
                                        },
                                        colors = SwitchDefaults.colors(
                                            checkedThumbColor = RETheme.colors.colorPrimary,
                                            checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                                            uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                                            uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                                            uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                                        )
                                    )
                                    // The switch label uses the smaller typography and sits 12dp
                                    // to the right of the switch.
                                    Text(
                                        text = it.text,
                                        modifier = Modifier.padding(start = 12.dp),
                                        color = RETheme.colors.colorOnSurface,
                                        style = RETheme.typography.small,
                                    )
                                }
                            }
                        }

                        is CustomDialogModalDescriptionUiModel.Bullets -> {
                            // This intro text has a 24dp bottom margin, unlike the Standard and
                            // Switch variants, to separate it from the bullet list.
                            if (description.text != null) {
                                Text(
                                    text = description.text,
                                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                                    color = RETheme.colors.colorOnSurface,
                                    style = RETheme.typography.body,
                                )
                            }
                            // Each string becomes a row of the bullet glyph and the text. Top
                            // alignment keeps the glyph level with the first line when the text
                            // wraps.
                            description.bullets.forEach {
                                Row(verticalAlignment = Alignment.Top) {
                                    Text(
                                        text = BULLET,
                                        modifier = Modifier.padding(start = 12.dp),
                                        color = RETheme.colors.colorOnSurface,
                                        style = RETheme.typography.body,
                                    )
                                    Text(
                                        text = it,
                                        modifier = Modifier.padding(start = 8.dp),
                                        color = RETheme.colors.colorOnSurface,
                                        style = RETheme.typography.body,
                                    )
                                }
                            }
                        }

                        is CustomDialogModalDescriptionUiModel.CustomList -> {
                            if (description.text != null) {
                                Text(
                                    text = description.text,
                                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                                    color = RETheme.colors.colorOnSurface,
                                    style = RETheme.typography.body,
                                )
                            }
                            // FlowRow wraps the items onto new lines. The 8dp verticalGap adds to
                            // each Row's own 8dp top padding when lines stack.
                            FlowRow(
                                modifier = Modifier.padding(top = 8.dp),
                                verticalGap = 8.dp,
                            ) {
                                description.bullets.forEach {
                                    Row(
                                        modifier = Modifier.padding(top = 8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // One painter from the description is drawn before every
                                        // item. The null content description leaves the icon out
                                        // of accessibility output.
                                        Image(painter = description.painter, contentDescription = null)
                                        // List items are kept to one line and cut with an
                                        // ellipsis, so long entries do not push the flow layout
                                        // taller.
                                        Text(
                                            text = it,
                                            modifier = Modifier.padding(start = 4.dp),
                                            color = RETheme.colors.colorOnSurface,
                                            style = RETheme.typography.body,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                        }

                        is CustomDialogModalDescriptionUiModel.Input -> {
                            // The Input variant uses a nullable title rather than text; when the
                            // title is null the field appears without a heading.
                            if (description.title != null) {
                                Text(
                                    text = description.title,
                                    modifier = Modifier.padding(top = 16.dp),
                                    color = RETheme.colors.colorOnSurface,
                                    style = RETheme.typography.body,
                                )
                            }

                            // The test tag lets UI tests find the field. Error label, validation
                            // text, placeholder, length limit and error flag all come straight
                            // from the description model.
                            TextInputComposeComponent(
                                modifier = Modifier.testTag("CUSTOM_DIALOG_INPUT"),
                                input = description.input,
                                labelError = description.labelError.value,
                                supportingText = description.labelValidation,
                                placeholder = description.placeholder,
                                maxLength = description.maxChar,
                                isError = description.isError
                            )
                        }
                    }
                },
                contentBefore = listOf(@Composable {
                    // actions is nullable and renders nothing when null. Each TextButton gets a
                    // click lambda built by onActionClicked around this dialog's state.
                    uiModel.actions?.forEach {
                        TextButton(
                            onClick = it.onActionClicked(dialogState),
                            modifier = Modifier.padding(top = 16.dp),
                        ) {
                            Text(
                                text = it.text,
                                color = RETheme.colors.colorPrimary,
                                style = RETheme.typography.link1,
                            )
                        }
                    }
                }),
                contentAfter = listOf(@Composable {
                    // The first button's top padding depends on whether text actions sit above it:
                    // with actions null or empty it gets 24dp, otherwise 16dp. Every later button
                    // gets 16dp. For example, with no actions and two buttons the gaps are 24dp
                    // then 16dp; with one action they are 16dp and 16dp.
                    uiModel.buttons.forEachIndexed { index, button ->
                        val padding = if (index == 0) {
                            if (uiModel.actions.isNullOrEmpty()) {
                                24.dp
                            } else {
                                16.dp
                            }
                        } else {
                            16.dp
                        }

                        // The button type selects which LantevexButtons composable is drawn. Every
                        // rendered branch applies the computed top padding and full width and
                        // takes enabled and text from the model.
                        when (button.type) {
                            LantevexButtons.Type.FILLED_LARGE -> {
                                LantevexButtons.FilledLargeButton(
                                    onClick = button.onButtonClicked(dialogState),
                                    modifier = Modifier
                                        .padding(top = padding)
                                        .fillMaxWidth(),
                                    enabled = button.enabled,
                                    text = button.text,
                                )
                            }

                            LantevexButtons.Type.FILLED_MEDIUM -> {
                                LantevexButtons.FilledMediumButton(
                                    onClick = button.onButtonClicked(dialogState),
                                    modifier = Modifier
                                        .padding(top = padding)
                                        .fillMaxWidth(),
                                    enabled = button.enabled,
                                    text = button.text,
                                )
                            }

                            LantevexButtons.Type.FILLED_SMALL -> {
                                LantevexButtons.FilledSmallButton(
                                    onClick = button.onButtonClicked(dialogState),
                                    modifier = Modifier
                                        .padding(top = padding)
                                        .fillMaxWidth(),
                                    enabled = button.enabled,
                                    text = button.text,
                                )
                            }

                            LantevexButtons.Type.OUTLINED_LARGE -> {
                                LantevexButtons.OutlinedLargeButton(
                                    onClick = button.onButtonClicked(dialogState),
                                    modifier = Modifier
                                        .padding(top = padding)
                                        .fillMaxWidth(),
                                    enabled = button.enabled,
                                    text = button.text,
                                )
                            }

                            LantevexButtons.Type.FLAT_LARGE -> {
                                LantevexButtons.FlatLargeButton(
                                    onClick = button.onButtonClicked(dialogState),
                                    modifier = Modifier
                                        .padding(top = padding)
                                        .fillMaxWidth(),
                                    enabled = button.enabled,
                                    text = button.text,
                                )
                            }

                            LantevexButtons.Type.FLAT_MEDIUM -> {
                                LantevexButtons.FlatMediumButton(
                                    onClick = button.onButtonClicked(dialogState),
                                    modifier = Modifier
                                        .padding(top = padding)
                                        .fillMaxWidth(),
                                    enabled = button.enabled,
                                    text = button.text,
                                )
                            }

                            // These types fall through with no output, but they still use up an
                            // index. If the button at index 0 has one of these types, the first
                            // visible button gets 16dp instead of the 24dp described above.
                            LantevexButtons.Type.OUTLINED_MEDIUM,
                            LantevexButtons.Type.OUTLINED_SMALL,
                            LantevexButtons.Type.FLAT_SMALL,
                            LantevexButtons.Type.COMPACT_OUTLINED,
                            LantevexButtons.Type.COMPACT_FLAT,
                            LantevexButtons.Type.COMPACT_ONLY_ICON -> {
                                // These button types are not rendered
                            }
                        }
                    }
                }),
                onClosePressed = {
                    dialogState.value = false
                    uiModel.onCloseClick?.invoke()
                },
            )
        }
    }
}

/**
 * Builds the click handler for a button. When autoCloseAfterClick is set, the state is cleared
 * before onClick runs, so an onClick that sets the same state back to true leaves the dialog open.
 * A new lambda is created on each call, which here means on each recomposition of the buttons.
 */
fun CustomDialogModalButtonUiModel.onButtonClicked(dialogState: MutableState<Boolean>): () -> Unit =
    {
        if (autoCloseAfterClick) dialogState.value = false
        onClick()
    }

/**
 * Works the same way as onButtonClicked but for text actions: an optional close first, then the
 * action's onClick. It is private to this file, while the button version is public.
 */
private fun CustomDialogModalActionUiModel.onActionClicked(dialogState: MutableState<Boolean>): () -> Unit =
    {
        if (autoCloseAfterClick) dialogState.value = false
        onClick()
    }

/**
 * The glyph drawn before each entry of the Bullets description, with 12dp start padding and 8dp
 * between it and the text.
 */
private const val BULLET = "\u2022"
