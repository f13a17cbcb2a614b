/*
 * Builds a chat message input bar on top of the Stream Chat Compose composer. LantevexInputField
 * draws a divider, hosts MessageComposer and swaps its input slot for LantevexMessageInput, wiring
 * that view's callbacks to the composer and attachment-picker view models. LantevexMessageInput
 * holds no state of its own: it draws the MessageComposerState it is given (attachment preview,
 * single-line field with placeholder, attach and send buttons) and reports user actions through
 * lambdas. Typed text goes to setMessageInput, and the updated composer state comes back into the
 * input slot on the next recomposition.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.messages.composer.MessageComposer
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/**
 * Emits the divider and the composer as two siblings, so the caller's layout decides how they
 * stack. The integrations and trailingContent slots are empty lambdas, so only the custom input
 * shows. The enabled flag reaches only LantevexMessageInput.
 */
@Suppress("LongMethod")
@Composable
fun LantevexInputField(
    composerViewModel: MessageComposerViewModel,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    enabled: Boolean
) {
    HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutline)
    MessageComposer(
        composerViewModel,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(RETheme.colors.colorSurface),
        integrations = {},
        input = {
            val onValueChange = remember(composerViewModel) { { newText: String -> composerViewModel.setMessageInput(newText) } }
            val onAttachmentsDeleted = remember(composerViewModel) { { attachment: Attachment -> composerViewModel.removeSelectedAttachment(attachment) } }
            val onSendMessageDeleted = remember(composerViewModel) {
                {
                    // Reads the view model's current state when the send button is tapped. The
                    // lambda is remembered once per view model, so the slot's captured state would
                    // be stale by then.
                    val activeState = composerViewModel.messageComposerState.value
                    // Sends only if the text has a non-whitespace character or an attachment is
                    // selected. For example, "   " with no attachments does nothing. Text that
                    // passes is sent as typed, surrounding spaces included.
                    if (activeState.inputValue.isNotBlank() || activeState.attachments.isNotEmpty()) {
                        composerViewModel.sendMessage(
                            composerViewModel.buildNewMessage(activeState.inputValue, activeState.attachments)
                        )
                    }
                }
            }
            val onAttachmentPickerClick = remember(attachmentsPickerViewModel) { { attachmentsPickerViewModel.changeAttachmentState(true) } }
            LantevexMessageInput(
                composerState = it,
                onValueChange = onValueChange,
                onAttachmentRemoved = onAttachmentsDeleted,
                onSendClick = onSendMessageDeleted,
                onAttachClick = onAttachmentPickerClick,
                enabled = enabled,
            )
        },
        trailingContent = {}
    )
}

@Composable
fun LantevexMessageInput(
    composerState: MessageComposerState,
    onValueChange: (String) -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit,
    onSendClick: () -> Unit,
    onAttachClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Destructuring takes MessageComposerState's first two components in declaration order and
    // uses them as the text and the attachment list.
    val (messageText, attachments) = composerState

    // Padding comes before background in the modifier chain, so the surface colour fills only the
    // area inside the 10dp/6dp padding.
    Column(
        modifier = modifier
            .padding(horizontal = 10.dp, vertical = 6.dp)
            .background(RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The preview block and the 8dp spacer below it appear only while at least one attachment
        // is selected.
        if (attachments.isNotEmpty()) {
            // Picks the first factory whose canHandle accepts the whole attachment list. If none
            // does, previewContent is null and only the spacer is drawn.
            val previewContent = ChatTheme.attachmentFactories
                .firstOrNull { it.canHandle(attachments) }
                ?.previewContent

            // Passes onAttachmentRemoved through, so removing an item in the preview reaches
            // removeSelectedAttachment on the composer view model.
            previewContent?.invoke(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                attachments,
                onAttachmentRemoved,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When tapped, this asks the picker view model to change its attachment state with
            // true. It is disabled together with the text field when enabled is false.
            IconButton(
                onClick = onAttachClick,
                modifier = Modifier.size(36.dp),
                enabled = enabled,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clip_chat_attach),
                        contentDescription = stringResource(id = R.string.attachment),
                        tint = RETheme.colors.colorOnSurfaceDim3
                    )
                }
            )

            // weight(1f) gives the box all width left after the two 36dp buttons and the 4dp end
            // spacer. The first padding leaves a 12dp gap outside the rounded border. The last
            // padding adds 14dp above and below inside it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                    .background(RETheme.colors.colorSurface, RoundedCornerShape(8.dp))
                    .border(1.dp, RETheme.colors.colorOutlineHigh, RoundedCornerShape(8.dp))
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder shows only for an empty string, not a blank one, so a single
                // space hides it. The Box stacks it under the text field at the same start offset.
                if (messageText.isEmpty()) {
                    Text(
                        text = stringResource(R.string.send_message),
                        modifier = Modifier.padding(start = 8.dp),
                        color = RETheme.colors.colorOnSurfaceDim3,
                        style = RETheme.typography.body1
                    )
                }

                // A single-line field scrolls horizontally instead of wrapping. It shows
                // messageText from the state, so typing appears only after onValueChange updates
                // that state.
                BasicTextField(
                    value = messageText,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp), // Internal text padding
                    enabled = enabled,
                    textStyle = RETheme.typography.body1,
                    singleLine = true,
                )
            }

            // Background comes after size, so the primary colour fills exactly the 36dp square
            // with 8dp corners. The button is enabled whatever the content; empty sends are
            // filtered in the send lambda.
            IconButton(
                onClick = onSendClick,
                modifier = Modifier
                    .size(36.dp)
                    .background(RETheme.colors.colorPrimary, RoundedCornerShape(8.dp)),
                enabled = enabled,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_send),
                        contentDescription = stringResource(id = R.string.send_message),
                        tint = Color.White
                    )
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

/**
 * Keeps the text in local state and feeds it back through a new MessageComposerState, so typing
 * and send-to-clear work without a view model. There are never any attachments.
 */
@Preview
@Composable
fun PreviewCustomFlatMessageInput() {
    LantevexThemePreview {
        var text by remember { mutableStateOf("") }
        Box(modifier = Modifier.background(Color(0xFFF2F4F5)).padding(16.dp)) {
            LantevexMessageInput(
                composerState = MessageComposerState(inputValue = text),
                onValueChange = { text = it },
                onAttachmentRemoved = {},
                onSendClick = { text = "" },
                onAttachClick = {},
                enabled = true
            )
        }
    }
}

/**
 * A default state is passed and the local text is never read, so the field always draws empty with
 * its placeholder, whatever is typed.
 */
@Preview
@Composable
fun PreviewCustomFlatMessageEmptyInput() {
    LantevexThemePreview {
        var text by remember { mutableStateOf("") }
        Box(modifier = Modifier.background(Color(0xFFF2F4F5)).padding(16.dp)) {
            LantevexMessageInput(
                composerState = MessageComposerState(),
                onValueChange = { text = it },
                onAttachmentRemoved = {},
                onSendClick = { text = "" },
                onAttachClick = {},
                enabled = true
            )
        }
    }
}
