// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.ui.attachments.preview

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.helper.DownloadAttachmentUriGenerator
import io.getstream.chat.android.ui.common.helper.DownloadRequestInterceptor
import io.getstream.chat.android.ui.common.images.resizing.StreamCdnImageResizing

/** Opens the chosen attachment of a message in the device's viewer. */
class MediaGalleryPreviewContract(
    private val config: MediaGalleryConfig = MediaGalleryConfig(),
) : ActivityResultContract<MediaGalleryPreviewContract.Input, Unit?>() {

    override fun createIntent(context: Context, input: Input): Intent {
        val attachment = input.message.attachments[input.initialPosition]
        return Intent(Intent.ACTION_VIEW, input.downloadAttachmentUriGenerator.generateUri(attachment))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Unit? = null

    class Input(
        val message: Message,
        val initialPosition: Int = 0,
        val skipEnrichUrl: Boolean = false,
        val downloadAttachmentUriGenerator: DownloadAttachmentUriGenerator,
        val downloadRequestInterceptor: DownloadRequestInterceptor,
        val streamCdnImageResizing: StreamCdnImageResizing,
        val videoThumbnailsEnabled: Boolean = false,
    )
}
