/*
 * Shows the media gallery pager for the given pager state and attachments, sized to fill the
 * available space. It draws the theme's app background and places the caller's padding inside it.
 * Playback errors reported by the pager invoke the caller's callback.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Attachment

@Suppress("ktlint:standard:function-naming")
internal object MediaGalleryPreviewLambda12 {
    @Composable
    operator fun invoke(
        padding: PaddingValues,
        pagerState: PagerState,
        attachments: List<Attachment>,
        onPlaybackError: () -> Unit,
    ) {
        MediaGalleryPager(
            pagerState = pagerState,
            attachments = attachments,
            onPlaybackError = { onPlaybackError.invoke() },
            modifier = Modifier
                .fillMaxSize()
                .background(ChatTheme.colors.appBackground)
                .padding(padding),
        )
    }
}
