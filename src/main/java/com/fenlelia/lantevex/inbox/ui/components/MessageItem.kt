/*
 * Draws one chat message as a rounded bubble, followed by an optional footer row with a
 * send-status icon and the time. MessageItem picks the bubble colour, side and squared corner from
 * isFromMe and showFooter. It shows either the message text or a deleted placeholder, plus
 * attachment previews. In the footer it gets the status drawable from getMessageStatusIcon and
 * formats the time with the shared timeFormatter. The three previews render sample messages in own
 * and other states.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This one formatter is shared by every MessageItem call. It gives 24-hour hour:minute text in the
 * default locale read when the file is first loaded.
 */
private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())

/**
 * showFooter controls both the footer row and the squared tail corner. isDelivered takes
 * precedence over the message's syncStatus when choosing the status icon and its description.
 */
@Composable
fun MessageItem(
    message: Message,
    showFooter: Boolean,
    isFromMe: Boolean,
    isDelivered: Boolean,
    modifier: Modifier = Modifier,
    onAttachmentClick: (Attachment, Message) -> Unit = { _, _ -> },
) {
    val backgroundColor = if (isFromMe) {
        RETheme.colors.colorPrimaryContainer
    } else {
        RETheme.colors.colorBackgroundVariant
    }

    // Declared var because a permanently failed message replaces it with an error label in the
    // footer. A null createdAt yields an empty string, so the footer then shows no time.
    var time = message.createdAt?.let { timeFormatter.format(it) }.orEmpty()

    val isDeleted = message.deletedAt != null
    val isFailed = message.syncStatus == SyncStatus.FAILED_PERMANENTLY

    // With a footer, the bottom corner on the sender's side is squared to form a tail. For
    // example, isFromMe=true and showFooter=true gives bottomStart 16dp and bottomEnd 0dp, while
    // an incoming message gives 0dp and 16dp. Without a footer, all four corners are 16dp.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = if (!showFooter || isFromMe) 16.dp else 0.dp,
        bottomEnd = if (!showFooter || !isFromMe) 16.dp else 0.dp
    )

    // End alignment pushes own bubbles and their footer to the trailing edge; other messages stay
    // at the start.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isFromMe) Alignment.End else Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = backgroundColor,
                    shape = shape
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The two padding calls add up: 8dp on each side and 8dp at the bottom, on top of the
            // Box's own 12dp/8dp padding.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The deleted placeholder replaces the text of any deleted message; a live message
                // with empty text draws nothing here.
                if (message.text.isNotEmpty() || isDeleted) {
                    Spacer(Modifier.size(8.dp))
                    val text = if (isDeleted) {
                        stringResource(R.string.conversation_message_deleted)
                    } else {
                        message.text
                    }

                    val textColor = if (isDeleted) {
                        RETheme.colors.colorOnSurfaceDim2
                    } else {
                        RETheme.colors.colorOnBackgroundVariant
                    }

                    Text(
                        text = text,
                        color = textColor,
                        style = RETheme.typography.body
                    )
                }

                // A deleted message shows no attachment previews, even if its attachment list is
                // still non-empty.
                if (!isDeleted && message.attachments.isNotEmpty()) {
                    MessageAttachmentPreview(
                        message = message,
                        onAttachmentClick = onAttachmentClick
                    )
                }
            }
        }
        if (showFooter) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .padding(top = 8.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isFromMe) {
                    // The description checks run in the same order as getMessageStatusIcon.
                    // IN_PROGRESS and SYNC_NEEDED get an in-progress description, but no icon is
                    // returned for them, so that text is never attached to an image.
                    // FAILED_PERMANENTLY gets an error icon with a null description.
                    var contentDescription: String? = null

                    if (isDelivered) {
                        contentDescription = stringResource(R.string.delivered_message)
                    } else if (message.syncStatus == SyncStatus.COMPLETED) {
                        contentDescription = stringResource(R.string.delivered_message)
                    } else if (message.syncStatus == SyncStatus.IN_PROGRESS || message.syncStatus == SyncStatus.SYNC_NEEDED) {
                        contentDescription = stringResource(R.string.message_in_progress)
                    }

                    val icon = getMessageStatusIcon(
                        status = message.syncStatus,
                        isDelivered = isDelivered
                    )

                    if (icon != null) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = contentDescription,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                }

                // This runs for incoming messages too, so any permanently failed message shows the
                // error label in place of its time.
                if (isFailed) {
                    time = stringResource(R.string.message_error_sent)
                }

                Text(
                    text = time,
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.small
                )
            }
        }
    }
}

/**
 * Order decides the result: isDelivered wins over any status, so a delivered message with
 * FAILED_PERMANENTLY still gets the green double check. Every other status returns null, and the
 * caller then draws no image.
 */
@Composable
private fun getMessageStatusIcon(
    status: SyncStatus,
    isDelivered: Boolean
): Int? {
    return when {
        isDelivered -> R.drawable.ic_double_check_green
        status == SyncStatus.COMPLETED -> R.drawable.ic_double_check
        status == SyncStatus.FAILED_PERMANENTLY -> R.drawable.ic_error
        else -> null
    }
}

/**
 * An incoming message with a footer: no status icon is drawn, and with createdAt unset the time
 * text is empty.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOthersMessageItem() {
    LantevexThemePreview {
        MessageItem(
            modifier = Modifier,
            message = Message(
                text = "Esto es una invitación a empezar una conversación",
            ),
            showFooter = true,
            isFromMe = false,
            isDelivered = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewMyUnreadMessageItem() {
    // An own message in progress: getMessageStatusIcon returns null for IN_PROGRESS, so only the
    // empty time text appears.
    LantevexThemePreview {
        MessageItem(
            modifier = Modifier,
            message = Message(
                text = "Esto es una invitación a empezar una conversación",
                syncStatus = SyncStatus.IN_PROGRESS
            ),
            showFooter = true,
            isFromMe = true,
            isDelivered = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewMyReadMessageItem() {
    // isDelivered is true, so the green double check is shown, taking precedence over the
    // COMPLETED check.
    LantevexThemePreview {
        MessageItem(
            modifier = Modifier,
            message = Message(
                text = "Esto es una invitación a empezar una conversación",
                syncStatus = SyncStatus.COMPLETED
            ),
            showFooter = true,
            isFromMe = true,
            isDelivered = true
        )
    }
}
