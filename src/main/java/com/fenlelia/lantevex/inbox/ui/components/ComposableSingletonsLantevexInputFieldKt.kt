/*
 * Holds composable lambdas for the message input: two empty slot bodies, icons for attaching and
 * sending, and two LantevexMessageInput setups. Each setup also has a wrapper that calls it inside
 * RETheme. The themed lambdas call the plain ones rather than copying them, so changing a plain
 * setup also changes its themed wrapper.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/**
 * Shared composable lambda instances for the LantevexInputField components and samples.
 */
internal object `ComposableSingletons$LantevexInputFieldKt` {

    // Empty slot content
    internal val `lambda$_1471231122`: @Composable RowScope.(MessageComposerState) -> Unit = { _ -> }

    // Empty slot content
    internal val `lambda$2084529007`: @Composable (MessageComposerState) -> Unit = { _ -> }

    /**
     * Attachment icon, tinted with the theme's colorOnSurface. Its content description comes from
     * a string resource, so it can be read out for accessibility.
     */
    internal val `lambda$1186441600` = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_intersect),
            contentDescription = stringResource(R.string.attached_image),
            tint = RETheme.colors.colorOnSurface,
        )
    }

    /**
     * Send icon, tinted with colorOnPrimary rather than the colorOnSurface used by the attachment
     * icon.
     */
    internal val `lambda$1867345769` = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = stringResource(R.string.send_message),
            tint = RETheme.colors.colorOnPrimary,
        )
    }

    internal val `lambda$_1950158463` = @Composable {
        // Setup with a default MessageComposerState and attachments disabled. Every callback is a
        // no-op, so interacting with it changes nothing.
        LantevexMessageInput(
            messageComposerState = MessageComposerState(),
            onValueChange = {},
            onAttachmentRemoved = {},
            onSendClick = {},
            onAttachmentsClick = {},
            shouldDisableAttachments = true,
        )
    }

    internal val `lambda$1044043415` = @Composable {
        RETheme {
            `lambda$_1950158463`()
        }
    }

    internal val `lambda$2015960302` = @Composable {
        // Same input with text already entered and attachments enabled, so it shows the filled
        // state next to the default one above.
        LantevexMessageInput(
            messageComposerState = MessageComposerState(inputValue = "Mensaje"),
            onValueChange = {},
            onAttachmentRemoved = {},
            onSendClick = {},
            onAttachmentsClick = {},
            shouldDisableAttachments = false,
        )
    }

    internal val `lambda$265282072` = @Composable {
        RETheme {
            `lambda$2015960302`()
        }
    }
}
