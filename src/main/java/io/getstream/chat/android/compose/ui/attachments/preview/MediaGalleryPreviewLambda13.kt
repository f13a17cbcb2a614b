/*
 * Composes the sharing-in-progress indicator with no arguments, so it takes no state from callers.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object MediaGalleryPreviewLambda13 {
    @Composable
    operator fun invoke() {
        MediaGalleryPreviewSharingInProgressIndicator()
    }
}
