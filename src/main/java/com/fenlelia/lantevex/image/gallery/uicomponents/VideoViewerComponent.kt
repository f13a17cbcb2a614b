/*
 * Embeds the platform VideoView in Compose and plays the given url with a MediaController
 * attached.
 */
package com.fenlelia.lantevex.image.gallery.uicomponents

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Plays one video of the gallery from its url, with the platform's media controls.
 */
@Composable
fun VideoViewerComponent(
    url: String,
    modifier: Modifier = Modifier
) {
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            VideoView(context).apply {
                // The controller is anchored to the VideoView it controls, so its bar appears over
                // the video.
                setMediaController(MediaController(context).also { it.setAnchorView(this) })
            }
        },
        update = { videoView ->
            videoView.setVideoURI(Uri.parse(url))
        }
    )
}
