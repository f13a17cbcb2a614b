/*
 * Composes the gallery footer inside a Column aligned to the top and start. It uses only fixed
 * arguments, so it needs no state from callers.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import io.getstream.chat.android.models.ConnectionState

@Suppress("ktlint:standard:function-naming")
internal object MediaGalleryPreviewLambda15 {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                MediaGalleryPreviewFooter(
                    emptyList(),
                    0,
                    3,
                    ConnectionState.Connected,
                    false,
                    {},
                    {},
                )
            },
        )
    }
}
