/*
 * Shows a preview of a chat attachment, and the exact value of its type string picks the layout.
 * An image is drawn from its full URL, or from the thumbnail if that is missing. A video gets a
 * fixed-height box with its thumbnail, or else the full URL, behind a play icon. Any other type
 * shows a fallback text line.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme
import io.getstream.chat.android.models.Attachment

/**
 * The caller's modifier goes only on the outermost element of each branch, so the image, the video
 * box or the fallback text gets it.
 */
@Composable
internal fun AttachmentPreview(
    attachment: Attachment,
    modifier: Modifier = Modifier,
) {
    // The match is case-sensitive, so a type of "Image" or "VIDEO" falls through to the fallback
    // text.
    when (attachment.type) {
        "image" -> {
            (attachment.imageUrl ?: attachment.thumbUrl)?.let { url ->
                AsyncImage(
                    model = url,
                    contentDescription = attachment.title ?: stringResource(R.string.attached_image),
                    modifier = modifier.fillMaxHeight(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        "video" -> {
            // The video branch checks the thumbnail first, while the image branch checks the full
            // URL first.
            val thumbUrl =
                attachment.thumbUrl ?: attachment.imageUrl
            Box(
                modifier = modifier.height(200.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // matchParentSize sizes the image to the box without changing the box size. With
                // no URL, only the play icon is drawn.
                thumbUrl?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = attachment.title ?: stringResource(R.string.video_attached),
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // Declared after the image, so it is drawn on top of it.
                Icon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp),
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = stringResource(R.string.play_video),
                    tint = Color.White,
                )
            }
        }
        else -> Text(
            text = stringResource(R.string.unsopported_attachment),
            style = RETheme.typography.body,
        )
    }
}
