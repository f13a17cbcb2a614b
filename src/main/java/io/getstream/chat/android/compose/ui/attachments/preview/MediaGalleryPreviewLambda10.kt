/*
 * Composes the page indicator with the fixed arguments 0 and 3, so it needs no input.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object MediaGalleryPreviewLambda10 {
    @Composable
    operator fun invoke() {
        MediaGalleryPreviewPageIndicator(0, 3)
    }
}
