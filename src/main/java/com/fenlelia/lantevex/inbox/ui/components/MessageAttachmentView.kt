/*
 * Renders a chat message's attachments as tappable previews inside one fixed 200 dp tall box that
 * takes 70% of the available width and has rounded corners. MessageAttachmentPreview picks a
 * layout by attachment count. One attachment fills the box, and two sit side by side. Three put
 * the first on the left with the other two stacked on the right, and any other count goes to a
 * two-by-two grid. Every tile is drawn by AttachmentPreview and reports taps through
 * onAttachmentClick with both the tapped attachment and its message.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message

@Composable
internal fun MessageAttachmentPreview(
    message: Message,
    onAttachmentClick: (Attachment, Message) -> Unit
) {
    // The clip rounds the corners of the whole group, so the tiles and the grid overlay inside are
    // cut to one shared shape.
    Box(
        modifier = Modifier
            .padding(top = 6.dp)
            .height(200.dp)
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth(0.7f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Zero attachments also fall to the else branch, where take(4) yields an empty list, so no
        // tile is drawn and the empty box still keeps its size.
        when (message.attachments.count()) {
            1 -> {
                message.attachments.first().let {
                    AttachmentPreview(
                        attachment = it,
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { onAttachmentClick(it, message) }
                    )
                }
            }
            2 -> MessageTwoAttachmentView(message, onAttachmentClick)
            3 -> MessageThreeAttachmentView(message, onAttachmentClick)
            else -> MessageFourAttachmentView(message, onAttachmentClick)
        }
    }
}

@Composable
private fun MessageTwoAttachmentView(
    message: Message,
    onAttachmentClick: (Attachment, Message) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each tile gets weight 1, so the two split the row width equally after the 4 dp gap.
        message.attachments.forEach { attachment ->
            AttachmentPreview(
                attachment = attachment,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        onAttachmentClick(
                            attachment,
                            message
                        )
                    }
            )
        }
    }
}

/**
 * This layout handles every count except one to three, so it has to cope with lists of any length,
 * including empty ones.
 */
@Composable
private fun MessageFourAttachmentView(
    message: Message,
    onAttachmentClick: (Attachment, Message) -> Unit,
) {
    // Only the first four attachments get tiles, and hiddenCount holds the rest. For example, 7
    // attachments give four tiles and a hiddenCount of 3, while 4 or fewer give 0.
    val attachments = message.attachments.take(4)
    val hiddenCount = message.attachments.size - attachments.size
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) splits the tiles into rows of two, each 100 dp tall. With four or more
        // attachments, rows 0 and 1 are filled. With three, row 1 holds a single tile that takes
        // the full width through weight 1.
        attachments
            .chunked(2)
            .forEachIndexed { index, row ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEachIndexed { attachmentIndex, attachment ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            AttachmentPreview(
                                attachment = attachment,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clickable {
                                        onAttachmentClick(
                                            attachment,
                                            message
                                        )
                                    }
                            )
                            // Overlay the last visible tile with the number of attachments not shown
                            if (index == 1 && attachmentIndex == row.lastIndex && hiddenCount > 0) {
                                // The overlay is placed after the preview in the same Box, so it
                                // draws on top of the whole tile. It only appears on the last tile
                                // of the second row, so with 7 attachments the fourth tile reads
                                // +3.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(RETheme.colors.colorOverlay),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Text(
                                        modifier = Modifier.align(Alignment.Center),
                                        text = "+$hiddenCount",
                                        color = RETheme.colors.colorOnOverlay,
                                        style = RETheme.typography.display4
                                    )
                                }
                            }
                        }
                    }
                }
                // A row holding two tiles has lastIndex 1, so only row 0 gets the Spacer, which
                // separates the two rows.
                if (index != row.lastIndex) {
                    Spacer(4.dp)
                }
            }
    }
}


@Composable
private fun MessageThreeAttachmentView(
    message: Message,
    onAttachmentClick: (Attachment, Message) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // first() throws on an empty list, but this layout is only reached when the message has
        // exactly three attachments.
        val firstAttachment = message.attachments.first()
        AttachmentPreview(
            attachment = firstAttachment,
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onAttachmentClick(
                        message.attachments.first(),
                        message
                    )
                }
        )
        // The right column takes the other half of the width. Each of its two tiles has weight 1,
        // so the second and third attachments share the height equally with a 4 dp gap between
        // them.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            message.attachments.drop(1).forEach { attachment ->
                AttachmentPreview(
                    attachment = attachment,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable {
                            onAttachmentClick(
                                attachment,
                                message
                            )
                        }
                )
            }
        }
    }
}
