/*
 * Places the sharing indicator from MediaGalleryPreviewLambda13 inside a Material 3 Surface,
 * giving it theme container and content colours.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object MediaGalleryPreviewLambda14 {
    @Composable
    operator fun invoke() {
        Surface { MediaGalleryPreviewLambda13() }
    }
}
