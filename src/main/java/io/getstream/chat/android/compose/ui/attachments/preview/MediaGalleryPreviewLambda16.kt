/*
 * Wraps the fixed footer Column from MediaGalleryPreviewLambda15 in a Material 3 Surface, which
 * supplies theme container and content colours.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object MediaGalleryPreviewLambda16 {
    @Composable
    operator fun invoke() {
        Surface { MediaGalleryPreviewLambda15() }
    }
}
