// Stand-in for Stream Chat's ui-common module (io.getstream:stream-chat-android-ui-common), which no registry serves: the states and
// settings the inbox screens read.
package io.getstream.chat.android.ui.common.helper

import android.app.DownloadManager
import android.net.Uri
import io.getstream.chat.android.models.Attachment

/** The address an attachment is downloaded from. */
fun interface DownloadAttachmentUriGenerator {
    fun generateUri(attachment: Attachment): Uri
}

/** Default: the attachment's own asset, or its image. */
object DefaultDownloadAttachmentUriGenerator : DownloadAttachmentUriGenerator {
    override fun generateUri(attachment: Attachment): Uri =
        Uri.parse(attachment.assetUrl ?: attachment.imageUrl ?: attachment.thumbUrl ?: "")
}

/** Changes a download request before it is queued. */
fun interface DownloadRequestInterceptor {
    fun intercept(request: DownloadManager.Request)
}
