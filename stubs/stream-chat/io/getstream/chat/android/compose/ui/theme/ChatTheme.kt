// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryConfig
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.ui.common.helper.DefaultDownloadAttachmentUriGenerator
import io.getstream.chat.android.ui.common.helper.DownloadAttachmentUriGenerator
import io.getstream.chat.android.ui.common.helper.DownloadRequestInterceptor
import io.getstream.chat.android.ui.common.images.resizing.StreamCdnImageResizing
import io.getstream.chat.android.ui.common.permissions.SystemAttachmentsPickerConfig

/** Shows a preview of attachments it can handle, e.g. the ones picked for a new message; none is set up here. */
class AttachmentFactory(
    val canHandle: (attachments: List<Attachment>) -> Boolean,
    val previewContent: (@Composable (modifier: Modifier, attachments: List<Attachment>, onAttachmentRemoved: (Attachment) -> Unit) -> Unit)? = null,
)

private val LocalMediaGalleryConfig = staticCompositionLocalOf { MediaGalleryConfig() }
private val LocalAttachmentsPickerConfig = staticCompositionLocalOf { SystemAttachmentsPickerConfig() }
/**
 * No factory is set up here, so ChatTheme.attachmentFactories is always empty and no attachment
 * preview is drawn, whereas Stream's ChatTheme supplies default factories.
 */
private val LocalAttachmentFactories = staticCompositionLocalOf { emptyList<AttachmentFactory>() }
private val LocalDownloadAttachmentUriGenerator =
    staticCompositionLocalOf<DownloadAttachmentUriGenerator> { DefaultDownloadAttachmentUriGenerator }
private val LocalDownloadRequestInterceptor = staticCompositionLocalOf { DownloadRequestInterceptor { } }
private val LocalStreamCdnImageResizing = staticCompositionLocalOf { StreamCdnImageResizing() }

@Composable
fun ChatTheme(
    mediaGalleryConfig: MediaGalleryConfig = MediaGalleryConfig(),
    attachmentsPickerConfig: SystemAttachmentsPickerConfig = SystemAttachmentsPickerConfig(),
    content: @Composable () -> Unit,
) {
    // Only the gallery and picker configs are provided; the factories, download URI generator,
    // download interceptor and CDN resizing always keep the defaults above, unlike Stream's
    // ChatTheme, which takes each as a parameter.
    CompositionLocalProvider(
        LocalMediaGalleryConfig provides mediaGalleryConfig,
        LocalAttachmentsPickerConfig provides attachmentsPickerConfig,
        content = content,
    )
}

object ChatTheme {
    val mediaGalleryConfig: MediaGalleryConfig
        @Composable @ReadOnlyComposable get() = LocalMediaGalleryConfig.current

    val attachmentsPickerConfig: SystemAttachmentsPickerConfig
        @Composable @ReadOnlyComposable get() = LocalAttachmentsPickerConfig.current

    val attachmentFactories: List<AttachmentFactory>
        @Composable @ReadOnlyComposable get() = LocalAttachmentFactories.current

    val streamDownloadAttachmentUriGenerator: DownloadAttachmentUriGenerator
        @Composable @ReadOnlyComposable get() = LocalDownloadAttachmentUriGenerator.current

    val streamDownloadRequestInterceptor: DownloadRequestInterceptor
        @Composable @ReadOnlyComposable get() = LocalDownloadRequestInterceptor.current

    val streamCdnImageResizing: StreamCdnImageResizing
        @Composable @ReadOnlyComposable get() = LocalStreamCdnImageResizing.current
}
